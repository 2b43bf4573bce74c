// Stand-in for ironSource mediation (IronSource): interstitials never fill and the offerwall is never available; a load or show reports "no fill" to the listener (no network).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;

    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
        }
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall(String placementName) {
        if (offerwallListener != null) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(509, "No ads to show"));
        }
    }

    /** An empty banner layout: no banner ever loads into it. */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** No banner ever loads, so the request goes unanswered (the layout's listener is never called). */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    }

    /** Nothing ever loads into a banner, so there is nothing to release. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
    }
}
