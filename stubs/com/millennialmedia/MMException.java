// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

public class MMException extends Exception {
  public MMException(String message) {
    super(message);
  }
}
