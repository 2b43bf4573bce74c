/*
 * Runnable that restores the activity held by a RewardWheelController to its initOrientation and
 * then runs an optional callback. It does nothing when the activity reference is missing, yields
 * null, or the activity is finishing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class ActivityOrientationRestorer implements Runnable {
    private final RewardWheelController holder;
    private final Runnable callback;

    public ActivityOrientationRestorer(RewardWheelController holder, Runnable runnable) {
        this.holder = holder;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        RewardWheelController rewardWheelController = this.holder;
        final Runnable runnable = this.callback;
        // A null activityRef and a get() that returns null both leave baseActivity null, which
        // skips the restore and the callback.
        BaseActivity baseActivity = rewardWheelController.activityRef != null ? rewardWheelController.activityRef.get() : null;
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.setRequestedOrientation(baseActivity.initOrientation);
            // The callback runs only after the orientation has actually been reset.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
