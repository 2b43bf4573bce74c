// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.NativeAdController;
import com.facebook.ads.internal.protocol.AdPlacementType;

public class BaseAd implements Ad {
  public final NativeAdController controller = new NativeAdController();
  private AdPlacementType placementType = AdPlacementType.NATIVE;

  public BaseAd(Context context, String placementId) {
  }

  protected void setPlacementType(AdPlacementType placementType) {
    this.placementType = placementType;
  }
}
