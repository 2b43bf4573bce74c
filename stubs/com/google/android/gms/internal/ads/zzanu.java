// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** An ad web view; none exists without an ad. */
public class zzanu {
  /** The context of the ad web view. */
  public static Context context(zzanu view) {
    return null;
  }
}
