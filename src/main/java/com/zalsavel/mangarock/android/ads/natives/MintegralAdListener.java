package com.zalsavel.mangarock.android.ads.natives;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;

import java.util.List;

import zalsavel.AdLoader;
import zalsavel.Logger;
import zalsavel.MintegralNativeAd;

/**
 * Ends one Mintegral native request: each loaded campaign is delivered wrapped with the handler
 * that loaded it; a load error, or a load with no campaign, delivers null.
 */
final class MintegralAdListener implements NativeListener.NativeAdListener {
    private static final Logger LOG = Logger.createLogger().tag("MintegralAdListener").reset();
    private final AdLoader.Request request;
    private final MtgNativeHandler nativeHandler;

    MintegralAdListener(AdLoader.Request request, MtgNativeHandler nativeHandler) {
        this.request = request;
        this.nativeHandler = nativeHandler;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        if (campaigns == null || campaigns.isEmpty()) {
            request.deliver(null);
            return;
        }
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        for (Campaign campaign : campaigns) {
            request.deliver(new MintegralNativeAd(handler, handler.placementKey, request.slot.getNetworkName(),
                    request.getAdUnitId(), request.getPriority(), handler.eventListener, campaign, nativeHandler));
        }
    }

    @Override
    public void onAdLoadError(String message) {
        LOG.info("Mintegral native ad not loaded: %s", message);
        request.deliver(null);
    }

    @Override
    public void onAdClick(Campaign campaign) {
    }

    @Override
    public void onLoggingImpression(int adSourceType) {
    }
}
