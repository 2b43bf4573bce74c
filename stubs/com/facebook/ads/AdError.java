// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

public class AdError {
  public static final AdError NO_FILL = new AdError(1001, "No fill");

  public final int code;
  /** The error message. */
  public final String ˊॱ;

  public AdError(int code, String message) {
    this.code = code;
    this.ˊॱ = message;
  }
}
