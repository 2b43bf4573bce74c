package zalsavel;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

/**
 * Viewer interstitial backed by ironSource, whose interstitial is process-wide, so no activity is
 * needed. The handler is held weakly, so once it is collected every callback below does nothing.
 */
public final class IronSourceInterstitial extends TrackingBase implements InterstitialListener {

    private static final Logger LOG = Logger.createLogger().tag("IronSourceInterstitialEntry").reset();

    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    public IronSourceInterstitial(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                                  PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        IronSource.setInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    @Override
    public void display() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isLoaded() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void onInterstitialAdReady() {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            handler.currentAd = this;
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialFailed " + error);
            count++;
            handler.scheduleReload();
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        if (handlerRef.get() != null) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void onInterstitialAdClosed() {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            handler.onInterstitialDismissed();
        }
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialShowFailed " + error);
            handler.scheduleReload();
        }
    }

    @Override
    public void onInterstitialAdClicked() {
        PhotoViewerInterstitialHandler.onInterstitialClicked();
    }
}
