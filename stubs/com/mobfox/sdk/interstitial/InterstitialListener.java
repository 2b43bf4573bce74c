// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.interstitial;

public interface InterstitialListener {
  void onInterstitialLoaded(Interstitial interstitial);

  void onInterstitialFailed(String error);

  void onInterstitialShown();

  void onInterstitialClicked();

  void onInterstitialClosed();

  void onInterstitialFinished();
}
