// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

/** Why a request failed. */
public class ErrorStatus {
  public static final int NO_ADS = 2;

  private final int errorCode;
  private final String description;

  public ErrorStatus(int errorCode, String description) {
    this.errorCode = errorCode;
    this.description = description;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getDescription() {
    return description;
  }
}
