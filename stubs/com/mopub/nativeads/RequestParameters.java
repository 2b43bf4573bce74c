// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public final class RequestParameters {
  public enum NativeAdAsset {
    TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING
  }

  private final Location location;
  private final String keywords;
  private final EnumSet<NativeAdAsset> desiredAssets;

  private RequestParameters(Builder builder) {
    this.location = builder.location;
    this.keywords = builder.keywords;
    this.desiredAssets = builder.desiredAssets;
  }

  public static final class Builder {
    private Location location;
    private String keywords;
    private EnumSet<NativeAdAsset> desiredAssets;

    public Builder location(Location location) {
      this.location = location;
      return this;
    }

    public Builder keywords(String keywords) {
      this.keywords = keywords;
      return this;
    }

    public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
      this.desiredAssets = desiredAssets;
      return this;
    }

    public RequestParameters build() {
      return new RequestParameters(this);
    }
  }
}
