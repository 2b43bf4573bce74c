// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

public final class AdSize {
  /** The 50dp high banner. */
  public static final AdSize BANNER_HEIGHT_50 = new AdSize();

  private AdSize() {
  }
}
