package com.zalsavel.mangarock.android.ads.natives;

import android.app.Activity;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import zalsavel.AdLoader;
import zalsavel.Logger;
import zalsavel.MopubNativeAd;

/**
 * Ends one MoPub native request: a loaded ad is delivered wrapped, a failure delivers null. The
 * ad's views are built later, from the host's activity at that time.
 */
final class MopubAdListener implements MoPubNative.MoPubNativeNetworkListener {
    private static final Logger LOG = Logger.createLogger().tag("MopubAdListener").reset();
    private final AdLoader.Request request;

    MopubAdListener(AdLoader.Request request, Activity activity) {
        this.request = request;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new MopubNativeAd(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), nativeAd, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        LOG.info("MoPub native ad not loaded: %s", errorCode);
        request.deliver(null);
    }
}
