// Stand-in for Flurry Ads (FlurryAdNativeAsset): one asset of a native ad; none exist without a fill.
package com.flurry.android.ads;

import android.view.ViewGroup;

public interface FlurryAdNativeAsset {
    String getValue();

    void loadAssetIntoView(ViewGroup view);
}
