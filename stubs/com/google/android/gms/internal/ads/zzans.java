// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.internal.ads;

/** An ad size in pixels. */
public final class zzans {
  public final int widthPixels;
  public final int heightPixels;
  public final int w;

  public zzans(int widthPixels, int heightPixels, int w) {
    this.widthPixels = widthPixels;
    this.heightPixels = heightPixels;
    this.w = w;
  }
}
