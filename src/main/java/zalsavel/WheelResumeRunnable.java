/*
 * Each run calls WheelActivity.loadAd for the activity captured at construction, so the call can
 * be scheduled as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelResumeRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.loadAd(this.activity);
    }

    public WheelResumeRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
