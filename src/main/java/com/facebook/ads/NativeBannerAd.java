package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.protocol.AdPlacementType;

public final class NativeBannerAd extends BaseAd {
  public NativeBannerAd(Context context, String placementId) {
    super(context, placementId);
    // Differs from BaseAd only in the placement type, set at construction.
    setPlacementType(AdPlacementType.NATIVE_BANNER);
  }
}
