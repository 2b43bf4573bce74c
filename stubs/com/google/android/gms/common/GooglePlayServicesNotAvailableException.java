// Stand-in for Google Play services: the error for Play services missing on the device.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
  public GooglePlayServicesNotAvailableException(int errorCode) {
    super("Play services not available: " + errorCode);
  }
}
