package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Per-provider reward events. Loaded, shown and failed also carry the IronSourceError, while the others
 * carry only the AdProvider.
 */
public interface RewardListener {
    void onAdLoaded(IronSourceError adInstance, AdProvider providerAd);
    void onProviderReady(AdProvider providerAd);
    void onAdShownBy(IronSourceError adInstance, AdProvider providerAd);
    void onProviderShown(AdProvider providerAd);
    void onProviderClicked(AdProvider providerAd);
    void onProviderClosed(AdProvider providerAd);
    void onAdFailed(IronSourceError adInstance, AdProvider providerAd);
    void onProviderFailed(AdProvider providerAd);
    void onProviderExpired(AdProvider providerAd);
    void onProviderRewarded(AdProvider providerAd);
}
