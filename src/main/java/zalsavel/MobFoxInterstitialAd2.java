/*
 * Adapts a MobFox interstitial to the TrackingBase ad contract and forwards SDK events to a weakly
 * held PhotoViewerInterstitialHandler. The SDK object is built once in the constructor from the
 * activity and the ad type string, so prepare only calls load and display only calls show. The
 * load, failure, close, click and show callbacks follow the same pattern as the Millennial
 * adapter. Each does nothing once the handler has been collected.
 */
package zalsavel;

import android.app.Activity;

import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

public final class MobFoxInterstitialAd2 extends TrackingBase implements InterstitialListener {

    private Interstitial interstitial;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    private static final Logger LOG = Logger.createLogger().tag("MobFoxInterstitial");

    public MobFoxInterstitialAd2(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                                 Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);

        interstitial = new Interstitial(activity, adType);
        // The listener is attached before any load, so no SDK event can arrive unobserved.
        interstitial.setListener(this);

        handlerRef = new WeakReference<>(handler);
    }

    @Override
    final public void display() {
        interstitial.show();
    }

    @Override
    final public void dispose() {
        // Only clears the inherited loaded flag; the SDK object is kept and prepare can load it
        // again.
        loaded = false;
    }

    @Override
    final public void prepare() {
        LOG.debug("MobFoxInterstitial loading");
        interstitial.load();
    }

    @Override
    public void onInterstitialLoaded(Interstitial interstitial) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            // Set here and cleared only by dispose; the handler then holds this ad as its current
            // one.
            loaded = true;
            PhotoViewerInterstitialHandler.LOG.debug("onInterstitialLoaded");
            handler.currentAd = this;
        }
    }

    @Override
    public void onInterstitialFailed(String error) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.info("onInterstitialFailed error = " + error);
            // Each failure bumps the inherited count and asks the handler to schedule a reload.
            count++;
            PhotoViewerInterstitialHandler.LOG.info("onInterstitialFailed");
            handler.scheduleReload();
        }
    }

    @Override
    public void onInterstitialFinished() {
    }

    @Override
    public void onInterstitialClosed() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialClosed");
            handler.onInterstitialDismissed();
        }
    }

    @Override
    public void onInterstitialClicked() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialClicked");
            PhotoViewerInterstitialHandler.onInterstitialClicked();
        }
    }

    @Override
    public void onInterstitialShown() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialShown");
            PhotoViewerInterstitialHandler.onInterstitialShown();
            // trackOnce is tied to the shown event, not to loading.
            trackOnce();
        }
    }
}
