// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import com.facebook.ads.internal.NativeAdController;

/** Forwards the controller's result to the app's listener, with the ad as the source. */
public final class u456$2 implements NativeAdController.Listener {
  private final u456 ad;
  private final AdListener listener;

  public u456$2(u456 ad, AdListener listener) {
    this.ad = ad;
    this.listener = listener;
  }

  @Override
  public void onError(AdError error) {
    listener.onError(ad, error);
  }
}
