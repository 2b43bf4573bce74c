package com.zalsavel.mangarock.android.ads.natives;

import android.app.Activity;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import zalsavel.AdLoader;
import zalsavel.FlurryNativeAd;
import zalsavel.Logger;

/**
 * Ends one Flurry native request: a fetched ad is delivered wrapped, an error delivers null.
 */
final class FlurryAdListener implements FlurryAdNativeListener {
    private static final Logger LOG = Logger.createLogger().tag("FlurryAdListener").reset();
    private final AdLoader.Request request;

    FlurryAdListener(AdLoader.Request request, Activity activity) {
        this.request = request;
    }

    @Override
    public void onFetched(FlurryAdNative ad) {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new FlurryNativeAd(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), ad, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onError(FlurryAdNative ad, FlurryAdErrorType type, int errorCode) {
        LOG.info("Flurry native ad not loaded: %s %d", type, errorCode);
        request.deliver(null);
    }

    @Override
    public void onShowFullscreen(FlurryAdNative ad) {
    }

    @Override
    public void onCloseFullscreen(FlurryAdNative ad) {
    }

    @Override
    public void onAppExit(FlurryAdNative ad) {
    }

    @Override
    public void onClicked(FlurryAdNative ad) {
    }

    @Override
    public void onImpressionLogged(FlurryAdNative ad) {
    }

    @Override
    public void onExpanded(FlurryAdNative ad) {
    }

    @Override
    public void onCollapsed(FlurryAdNative ad) {
    }
}
