package zalsavel;

import android.app.Activity;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

/**
 * Viewer interstitial backed by Flurry. The handler is held weakly, so once it is collected every
 * callback below does nothing.
 */
public final class FlurryInterstitial extends TrackingBase implements FlurryAdInterstitialListener {

    private static final Logger LOG = Logger.createLogger().tag("FlurryInterstitialEntry").reset();

    private FlurryAdInterstitial interstitial;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    public FlurryInterstitial(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                              Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);
        interstitial = new FlurryAdInterstitial(activity, adType);
        interstitial.setListener(this);
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        if (interstitial != null) {
            loaded = false;
            interstitial.fetchAd();
        }
    }

    @Override
    public void display() {
        if (interstitial != null && loaded) {
            interstitial.displayAd();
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
    public void onFetched(FlurryAdInterstitial ad) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            loaded = true;
            handler.currentAd = this;
        }
    }

    @Override
    public void onRendered(FlurryAdInterstitial ad) {
    }

    @Override
    public void onDisplay(FlurryAdInterstitial ad) {
        if (handlerRef.get() != null) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void onClose(FlurryAdInterstitial ad) {
        loaded = false;
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            handler.onInterstitialDismissed();
        }
    }

    @Override
    public void onAppExit(FlurryAdInterstitial ad) {
    }

    @Override
    public void onClicked(FlurryAdInterstitial ad) {
        PhotoViewerInterstitialHandler.onInterstitialClicked();
    }

    @Override
    public void onVideoCompleted(FlurryAdInterstitial ad) {
    }

    @Override
    public void onError(FlurryAdInterstitial ad, FlurryAdErrorType type, int errorCode) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialFailed " + type + " " + errorCode);
            count++;
            handler.scheduleReload();
        }
    }
}
