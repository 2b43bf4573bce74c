/*
 * Adapts a Millennial Media interstitial to the app's TrackingBase ad contract and relays SDK
 * events to a PhotoViewerInterstitialHandler. prepare creates the SDK ad and loads it against the
 * activity, and display shows it. The listener callbacks report load, failure, dismissal, click
 * and show back to the handler. The handler and activity are held only weakly, so callbacks do
 * nothing once the handler is collected, and prepare and display do nothing once the activity is
 * gone or finishing.
 */
package zalsavel;

import android.app.Activity;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

public final class MillennialInterstitialAd2 extends TrackingBase implements InterstitialAd.InterstitialListener {

    /**
     * Assigned only in prepare, so display relies on an earlier prepare that saw a live activity.
     */
    private InterstitialAd ad;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;
    private WeakReference<Activity> activityRef;

    private static final Logger LOG = Logger.createLogger().tag("MillennialInterstitial");

    public MillennialInterstitialAd2(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                                     Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    final public void display() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // A collected or finishing activity skips showing entirely.
        if (activity != null && !activity.isFinishing()) {
            try {
                // An ad that has not finished loading is logged instead of shown, and an
                // MMException thrown by the SDK is caught and logged.
                if (ad.isReady()) {
                    ad.show(activity);
                } else {
                    LOG.wtf("MillennialInterstitial ad is not ready to be shown yet");
                }
            } catch (MMException e) {
                LOG.error(e, "show MM ad");
            }
        }
    }

    @Override
    final public void dispose() {

    }

    @Override
    final public void prepare() {
        LOG.debug("MillennialInterstitial loading");
        try {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null && !activity.isFinishing()) {
                // Each prepare builds a fresh SDK instance from the inherited trackingSource and
                // registers this object as its listener before loading.
                ad = InterstitialAd.createInstance(trackingSource);
                ad.setListener(this);
                ad.load(activity, null);
            }
        } catch (MMException e) {
            LOG.error(e, "request MM interstitial ads");
        }
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            // Marks this ad loaded and registers it as the handler's current ad.
            loaded = true;
            PhotoViewerInterstitialHandler.LOG.debug("onInterstitialLoaded");
            handler.currentAd = this;
        }
    }

    @Override
    public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.info("onInterstitialFailed");
            // Each load failure bumps the inherited count and asks the handler to schedule another
            // attempt.
            count++;
            PhotoViewerInterstitialHandler.LOG.info("onInterstitialFailed");
            handler.scheduleReload();
        }
    }

    @Override
    public void onExpired(InterstitialAd interstitialAd) {

    }

    @Override
    public void onClosed(InterstitialAd interstitialAd) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialDismissed");
            handler.onInterstitialDismissed();
        }
    }

    @Override
    public void onClicked(InterstitialAd interstitialAd) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialClicked");
            PhotoViewerInterstitialHandler.onInterstitialClicked();
        }
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {

    }

    @Override
    public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onShowFailed");
            // A failed show ends the same way as a close, so the handler treats both as a
            // dismissed interstitial.
            handler.onInterstitialDismissed();
        }
    }

    @Override
    public void onShown(InterstitialAd interstitialAd) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialShown");
            PhotoViewerInterstitialHandler.onInterstitialShown();
            // trackOnce runs only when the ad is actually shown, not when it loads.
            trackOnce();
        }
    }

}
