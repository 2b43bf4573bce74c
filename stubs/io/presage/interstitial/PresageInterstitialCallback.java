// Stand-in for Ogury (Presage): no ads are served here; every request ends in no-fill.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
  void onAdAvailable();

  void onAdNotAvailable();

  void onAdLoaded();

  void onAdNotLoaded();

  void onAdDisplayed();

  void onAdClosed();

  void onAdError(int code);
}
