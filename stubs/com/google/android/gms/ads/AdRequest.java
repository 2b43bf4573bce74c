// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads;

public final class AdRequest {
  public static final int ERROR_CODE_NO_FILL = 3;

  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
