// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

/** A listener whose methods do nothing unless overridden. */
public class DefaultAdListener implements AdListener {
  @Override
  public void onAdLoaded(Ad ad, AdProperties adProperties) {
  }

  @Override
  public void onAdFailedToLoad(Ad ad, AdError error) {
  }

  @Override
  public void onAdExpanded(Ad ad) {
  }

  @Override
  public void onAdCollapsed(Ad ad) {
  }

  @Override
  public void onAdDismissed(Ad ad) {
  }
}
