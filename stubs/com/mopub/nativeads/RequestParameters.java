// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public final class RequestParameters {
  public enum NativeAdAsset {
    TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING
  }

  private RequestParameters() {
  }

  /** Targeting and asset choices; no request is sent, so none is kept. */
  public static final class Builder {
    public Builder location(Location location) {
      return this;
    }

    public Builder keywords(String keywords) {
      return this;
    }

    public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
      return this;
    }

    public RequestParameters build() {
      return new RequestParameters();
    }
  }
}
