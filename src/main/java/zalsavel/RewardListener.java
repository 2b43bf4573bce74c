package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Per-provider reward events. Loaded, shown and failed also carry the IronSourceError, while the others
 * carry only the ProviderAd.
 */
public interface RewardListener {
    void onAdLoaded(IronSourceError adInstance, ProviderAd providerAd);
    void onProviderReady(ProviderAd providerAd);
    void onAdShownBy(IronSourceError adInstance, ProviderAd providerAd);
    void onProviderShown(ProviderAd providerAd);
    void onProviderClicked(ProviderAd providerAd);
    void onProviderClosed(ProviderAd providerAd);
    void onAdFailed(IronSourceError adInstance, ProviderAd providerAd);
    void onProviderFailed(ProviderAd providerAd);
    void onProviderExpired(ProviderAd providerAd);
    void onProviderRewarded(ProviderAd providerAd);
}
