/*
 * Runs WheelActivity.showSpinUnavailable on the stored activity whenever executed; the activity is
 * fixed at construction and never changed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelSaveRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.showSpinUnavailable(this.activity);
    }

    public WheelSaveRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
