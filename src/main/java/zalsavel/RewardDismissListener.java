package zalsavel;

import android.content.pm.ActivityInfo;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Runs when the reward overlay hides: frees the orientation that showReward locked to portrait,
 * then runs the caller's runnable.
 */
final class RewardDismissListener implements Runnable {
    private final RewardWheelController controller;
    private final Runnable onDismiss;

    RewardDismissListener(RewardWheelController controller, Runnable onDismiss) {
        this.controller = controller;
        this.onDismiss = onDismiss;
    }

    @Override
    public void run() {
        BaseActivity activity = controller.activityRef != null ? controller.activityRef.get() : null;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        onDismiss.run();
    }
}
