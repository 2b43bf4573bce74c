// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads.internal.image;

/** An ad image, sized in dp; none is ever served. */
public final class AdImage {
  private AdImage() {
  }

  public int getWidth() {
    return 0;
  }

  public int getHeight() {
    return 0;
  }
}
