/*
 * Each run calls WheelActivity.showRewardLater on the activity captured at construction; the
 * runnable holds no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelCloseRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.showRewardLater(this.activity);
    }

    public WheelCloseRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
