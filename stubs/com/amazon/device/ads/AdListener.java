// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public interface AdListener {
  void onAdLoaded(Ad ad, AdProperties adProperties);

  void onAdFailedToLoad(Ad ad, AdError error);

  void onAdExpanded(Ad ad);

  void onAdCollapsed(Ad ad);

  void onAdDismissed(Ad ad);
}
