// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

public final class SdkConfiguration {
  private final String adUnitId;

  private SdkConfiguration(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public static final class Builder {
    private final String adUnitId;

    public Builder(String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration(adUnitId);
    }
  }
}
