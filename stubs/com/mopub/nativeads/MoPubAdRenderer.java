// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
  View createAdView(Context context, ViewGroup parent);

  void renderAdView(View view, BaseNativeAd ad);

  boolean supports(BaseNativeAd ad);
}
