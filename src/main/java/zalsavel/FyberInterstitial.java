package zalsavel;

import android.app.Activity;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

/**
 * Viewer interstitial backed by Fyber. The activity and the handler are held weakly, so once the
 * handler is collected every callback below does nothing.
 */
public final class FyberInterstitial extends TrackingBase implements InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener {

    private static final Logger LOG = Logger.createLogger().tag("FyberInterstitialEntry").reset();

    private InneractiveAdSpot spot;
    private final InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
    private WeakReference<Activity> activityRef;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    public FyberInterstitial(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                             Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        activityRef = new WeakReference<>(activity);
        handlerRef = new WeakReference<>(handler);
        controller.setEventsListener(this);
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        if (spot != null) {
            spot.destroy();
        }
        spot = InneractiveAdSpotManager.get().createSpot();
        spot.addUnitController(controller);
        spot.setRequestListener(this);
        spot.requestAd(new InneractiveAdRequest(trackingSource));
    }

    @Override
    public void display() {
        Activity activity = activityRef.get();
        if (spot != null && spot.isReady() && activity != null) {
            controller.show(activity);
        }
    }

    @Override
    public void dispose() {
        if (spot != null) {
            spot.destroy();
            spot = null;
        }
    }

    @Override
    public boolean isLoaded() {
        return spot != null && spot.isReady();
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            handler.currentAd = this;
        }
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialFailed " + errorCode);
            count++;
            handler.scheduleReload();
        }
    }

    @Override
    public void onAdImpression(InneractiveAdSpot adSpot) {
        if (handlerRef.get() != null) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void onAdClicked(InneractiveAdSpot adSpot) {
        PhotoViewerInterstitialHandler.onInterstitialClicked();
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot adSpot) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            handler.onInterstitialDismissed();
        }
    }
}
