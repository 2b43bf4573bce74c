// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads;

public final class AdSize {
  public AdSize(int width, int height) {
  }
}
