package com.zalsavel.mangarock.android.ads.natives;

import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeAd;

import zalsavel.AdLoader;
import zalsavel.Logger;
import zalsavel.MobFoxNativeAd;

/**
 * Ends one MobFox native request: a ready ad is delivered wrapped, an error delivers null.
 */
final class MobFoxAdListener implements Native.NativeListener {
    private static final Logger LOG = Logger.createLogger().tag("MobFoxAdListener").reset();
    private final AdLoader.Request request;

    MobFoxAdListener(AdLoader.Request request) {
        this.request = request;
    }

    @Override
    public void onNativeReady(Native nativeObject, CustomEventNative customEvent, NativeAd ad) {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new MobFoxNativeAd(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), customEvent, ad, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onNativeError(Exception e) {
        LOG.info("MobFox native ad not loaded: %s", e.getMessage());
        request.deliver(null);
    }

    @Override
    public void onNativeClick(NativeAd ad) {
    }
}
