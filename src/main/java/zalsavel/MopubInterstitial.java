package zalsavel;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

/**
 * Viewer interstitial backed by MoPub. The handler is held weakly, so once it is collected every
 * callback below does nothing.
 */
public final class MopubInterstitial extends TrackingBase implements MoPubInterstitial.InterstitialAdListener {

    private static final Logger LOG = Logger.createLogger().tag("MopubInterstitialEntry").reset();

    private MoPubInterstitial interstitial;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    public MopubInterstitial(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                             Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);
        interstitial = new MoPubInterstitial(activity, adType);
        interstitial.setInterstitialAdListener(this);
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        if (interstitial != null) {
            loaded = false;
            interstitial.load();
        }
    }

    @Override
    public void display() {
        if (interstitial != null && loaded) {
            interstitial.show();
        }
    }

    @Override
    public void dispose() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial ad) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            loaded = true;
            handler.currentAd = this;
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialFailed " + errorCode);
            count++;
            handler.scheduleReload();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial ad) {
        if (handlerRef.get() != null) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial ad) {
        PhotoViewerInterstitialHandler.onInterstitialClicked();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial ad) {
        loaded = false;
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            handler.onInterstitialDismissed();
        }
    }
}
