// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public class AdError {
  static final AdError NO_FILL = new AdError("No fill");

  private final String message;

  private AdError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
