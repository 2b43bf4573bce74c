/*
 * Shared stateless Runnable whose every run calls WheelActivity.logInterstitialDismissed; it needs
 * no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelResetRunnable implements Runnable {
    public static final WheelResetRunnable instance = new WheelResetRunnable();

    @Override
    public final void run() {
        WheelActivity.logInterstitialDismissed();
    }
}
