package com.zalsavel.mangarock.android.ads.natives;

import com.millennialmedia.NativeAd;

import zalsavel.AdLoader;
import zalsavel.Logger;
import zalsavel.MillennialNativeAd;

/**
 * Ends one Millennial native request: a loaded ad is delivered wrapped, a failed load delivers
 * null.
 */
final class MillennialAdListener implements NativeAd.NativeListener {
    private static final Logger LOG = Logger.createLogger().tag("MillennialAdListener").reset();
    private final AdLoader.Request request;

    MillennialAdListener(AdLoader.Request request) {
        this.request = request;
    }

    @Override
    public void onLoaded(NativeAd ad) {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new MillennialNativeAd(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), ad, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onLoadFailed(NativeAd ad, NativeAd.NativeErrorStatus status) {
        LOG.info("Millennial native ad not loaded: %s", status.getDescription());
        request.deliver(null);
    }

    @Override
    public void onClicked(NativeAd ad) {
    }

    @Override
    public void onAdLeftApplication(NativeAd ad) {
    }

    @Override
    public void onExpired(NativeAd ad) {
    }
}
