package zalsavel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.u269;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

/**
 * Ends one Facebook native banner request: a loaded ad is delivered as a native banner, an error
 * delivers null.
 */
final class FacebookAdListener implements AdListener {
    private static final Logger LOG = Logger.createLogger().tag("FacebookBannerListener").reset();
    private final AdLoader.Request request;

    FacebookAdListener(AdLoader.Request request) {
        this.request = request;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        LOG.info("Facebook native banner not loaded");
        request.deliver(null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdHandler handler = (NativeAdHandler) request.getLoader();
        request.deliver(new FacebookNativeBanner(handler, handler.placementKey, request.slot.getNetworkName(),
                request.getAdUnitId(), (u269) ad, request.getPriority(), handler.eventListener));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
