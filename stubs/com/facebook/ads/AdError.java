// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

public class AdError {
  public static final AdError NO_FILL = new AdError("No fill");

  private final String errorMessage;

  private AdError(String message) {
    this.errorMessage = message;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
