// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.internal.ads;

/** An ad size in pixels. */
public final class zzans {
  public zzans(int widthPixels, int heightPixels, int w) {
  }
}
