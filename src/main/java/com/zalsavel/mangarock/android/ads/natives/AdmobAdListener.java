package com.zalsavel.mangarock.android.ads.natives;

import com.google.android.gms.ads.AdListener;

import zalsavel.AdmobNativeBanner;
import zalsavel.Logger;

/**
 * Ends one AdMob native express request: the loaded view is delivered wrapped, a failed load
 * delivers null.
 */
final class AdmobAdListener extends AdListener {
    private static final Logger LOG = Logger.createLogger().tag("AdmobAdListener").reset();
    private final NativeAdHandler.AdmobNativeAd request;

    AdmobAdListener(NativeAdHandler.AdmobNativeAd request) {
        this.request = request;
    }

    @Override
    public void onAdLoaded() {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new AdmobNativeBanner(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), request.adView, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LOG.info("AdMob native ad not loaded: %d", errorCode);
        request.deliver(null);
    }
}
