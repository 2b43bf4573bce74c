// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public final class AdRegistration {
  private AdRegistration() {
  }

  public static void setAppKey(String key) {
  }

  public static void enableTesting(boolean enable) {
  }

  public static void enableLogging(boolean enable) {
  }
}
