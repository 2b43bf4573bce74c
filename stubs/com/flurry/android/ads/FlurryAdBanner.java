// Stand-in for Flurry Ads (FlurryAdBanner): a fetch reports no fill to the listener; nothing is added to the view.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {
    private FlurryAdBannerListener listener;
    private boolean destroyed;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAndDisplayAd() {
        NoFill.report(() -> {
            if (listener != null && !destroyed) {
                listener.onError(this, FlurryAdErrorType.FETCH, NoFill.CODE);
            }
        });
    }

    /** Never fetched, so nothing to display. */
    public void displayAd() {
    }

    public void destroy() {
        destroyed = true;
    }
}
