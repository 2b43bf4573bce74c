/*
 * Each run calls WheelActivity.disableSpin on the activity captured at construction, so the call
 * can be deferred as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelInitRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.disableSpin(this.activity);
    }

    public WheelInitRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
