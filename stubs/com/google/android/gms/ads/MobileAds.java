// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private MobileAds() {
  }

  /** Succeeds and does nothing. */
  public static void initialize(Context context, String applicationCode) {
  }
}
