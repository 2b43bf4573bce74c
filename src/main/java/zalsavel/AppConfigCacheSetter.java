/*
 * Callback that casts each result to WheelInterstitial and stores it in the held WheelSettings'
 * interstitialSettings field, replacing any earlier value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigCacheSetter implements AppConfigRepositoryImpl.Callback {
    private final WheelSettings wheelSettings;

    public AppConfigCacheSetter(WheelSettings wheelSettings) {
        this.wheelSettings = wheelSettings;
    }

    @Override
    public final void onResult(Object result) {
        wheelSettings.interstitialSettings = (WheelInterstitial) result;
    }
}
