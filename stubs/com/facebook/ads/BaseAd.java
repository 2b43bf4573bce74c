// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.NativeAdController;
import com.facebook.ads.internal.protocol.AdPlacementType;

public class BaseAd implements Ad {
  public final NativeAdController controller = new NativeAdController();
  public BaseAd(Context context, String placementId) {
  }

  /** Sets the kind of placement; with no ads served, the kind changes nothing. */
  protected void setPlacementType(AdPlacementType placementType) {
  }
}
