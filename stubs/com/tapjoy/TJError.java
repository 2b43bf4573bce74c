// Stand-in for Tapjoy: no ads or offers are served here; every content request ends in no-fill.
package com.tapjoy;

public class TJError {
  public final int code;
  public final String message;

  public TJError(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
