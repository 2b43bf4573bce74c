// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.InterstitialAdController;
import com.facebook.ads.internal.InterstitialAdState;

public class InterstitialAd implements Ad {
  /** Holds the listener in field c. */
  public final InterstitialAdState adState = new InterstitialAdState();
  /** Load, show, destroy and isLoaded. */
  public final InterstitialAdController controller;

  public InterstitialAd(Context context, String placementId) {
    this.controller = new InterstitialAdController(adState);
  }
}
