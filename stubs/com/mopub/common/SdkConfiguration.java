// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

public final class SdkConfiguration {
  private SdkConfiguration() {
  }

  public static final class Builder {
    public Builder(String adUnitId) {
    }

    public SdkConfiguration build() {
      return new SdkConfiguration();
    }
  }
}
