// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public class AdError {
  public enum ErrorCode {
    NO_FILL, INTERNAL_ERROR
  }

  private final ErrorCode code;
  private final String message;

  public AdError(ErrorCode code, String message) {
    this.code = code;
    this.message = message;
  }

  public ErrorCode getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
