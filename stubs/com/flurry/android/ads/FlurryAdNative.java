// Stand-in for Flurry Ads (FlurryAdNative): a fetch reports no fill to the listener; it never has assets.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

public class FlurryAdNative {
    private FlurryAdNativeListener listener;
    private boolean destroyed;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        NoFill.report(() -> {
            if (listener != null && !destroyed) {
                listener.onError(this, FlurryAdErrorType.FETCH, NoFill.CODE);
            }
        });
    }

    /** No ad was fetched, so no asset exists. */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }

    public boolean isVideoAd() {
        return false;
    }

    public void setTrackingView(View view) {
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        destroyed = true;
    }
}
