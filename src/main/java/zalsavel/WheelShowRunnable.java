/*
 * Each run hands the activity captured at construction to WheelActivity.onRockDialogDismissed; the
 * runnable carries no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelShowRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.onRockDialogDismissed(this.activity);
    }

    public WheelShowRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
