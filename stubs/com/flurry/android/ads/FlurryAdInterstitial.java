// Stand-in for Flurry Ads (FlurryAdInterstitial): a fetch reports no fill to the listener; nothing is shown.
package com.flurry.android.ads;

import android.content.Context;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;
    private boolean destroyed;

    public FlurryAdInterstitial(Context context, String adSpace) {
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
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
