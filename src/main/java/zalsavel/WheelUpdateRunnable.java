/*
 * Each run calls WheelActivity.postRewardEvent for the activity given at construction; the
 * runnable holds only that reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelUpdateRunnable implements java.lang.Runnable {
    @Override
    public final void run() {
        WheelActivity.postRewardEvent(this.activity);
    }

    public WheelUpdateRunnable(WheelActivity activity) {
        this.activity = activity;
    }
    private final WheelActivity activity;
}
