/*
 * Listens for interstitial pool loads and reports each one to WheelActivity.onAdPoolStateChanged,
 * always passing true whatever the loaded flag says.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelToggleListener implements InterstitialPool.Listener {
    @Override
    public final void onLoadFinished(boolean loaded) {
        WheelActivity.onAdPoolStateChanged(this.activity, true);
    }

    public WheelToggleListener(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
