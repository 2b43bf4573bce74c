/*
 * Runs WheelActivity.onInterstitialDismissed for the activity held since construction whenever the
 * runnable is executed; it keeps no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelLoadRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.onInterstitialDismissed(this.activity);
    }

    public WheelLoadRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
