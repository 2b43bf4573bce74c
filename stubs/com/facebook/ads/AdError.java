// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

public class AdError {
  public static final AdError NO_FILL = new AdError("No fill");

  /** The error message. */
  public final String ˊॱ;

  private AdError(String message) {
    this.ˊॱ = message;
  }
}
