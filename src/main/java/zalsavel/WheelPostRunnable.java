/*
 * Calls WheelActivity.enableSpin on the activity captured at construction each time it runs; the
 * activity reference is fixed once created.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelPostRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.enableSpin(this.activity);
    }

    public WheelPostRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
