// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public final class AdSize {
  public static final AdSize SIZE_320x50 = new AdSize();

  private AdSize() {
  }
}
