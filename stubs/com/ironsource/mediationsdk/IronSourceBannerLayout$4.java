// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.mediationsdk;

/** Reloads a banner into its layout; there is no banner to load, so it does nothing. */
public final class IronSourceBannerLayout$4 implements Runnable {
  public IronSourceBannerLayout$4(IronSourceBannerLayout layout, Object adInstance) {
  }

  @Override
  public void run() {
  }
}
