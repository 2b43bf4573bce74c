// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal;

import com.facebook.ads.InterstitialAdListener;

/** Listener holder of an InterstitialAd. */
public final class InterstitialAdState {
  /** The listener. */
  public InterstitialAdListener c;
}
