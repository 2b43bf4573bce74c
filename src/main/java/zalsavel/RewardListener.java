package zalsavel;

/**
 * Per-provider reward events. Loaded, shown and failed also carry the AdInstance, while the others
 * carry only the ProviderAd.
 */
public interface RewardListener {
    void onAdLoaded(AdInstance adInstance, ProviderAd providerAd);
    void onProviderReady(ProviderAd providerAd);
    void onAdShownBy(AdInstance adInstance, ProviderAd providerAd);
    void onProviderShown(ProviderAd providerAd);
    void onProviderClicked(ProviderAd providerAd);
    void onProviderClosed(ProviderAd providerAd);
    void onAdFailed(AdInstance adInstance, ProviderAd providerAd);
    void onProviderFailed(ProviderAd providerAd);
    void onProviderExpired(ProviderAd providerAd);
    void onProviderRewarded(ProviderAd providerAd);
}
