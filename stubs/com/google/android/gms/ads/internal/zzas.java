// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

/** Click handling helpers. */
public final class zzas {
  private zzas() {
  }

  /** Hands a click to the ad view; there is no ad, so nothing happens. */
  public static void ˏ(Object adView) {
  }
}
