/*
 * Adapts an Ogury Presage interstitial to the TrackingBase ad contract. The constructor resolves
 * the app id, builds the interstitial with an AdConfig for the ad type, attaches itself as the
 * callback and starts the Presage SDK. prepare loads the interstitial, and display shows it only
 * when the SDK reports it loaded. Loaded state is read straight from the SDK through isLoaded
 * rather than from the inherited flag. Callbacks reach a weakly held
 * PhotoViewerInterstitialHandler and stop once it is collected.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.lang.ref.WeakReference;

public final class OguryInterstitialAd extends TrackingBase implements PresageInterstitialCallback {

    private PresageInterstitial interstitial;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    private static final Logger LOG = Logger.createLogger().tag("OguryInterstitialEntry").reset();

    public OguryInterstitialAd(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                               Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);

        String appId;
        try {
            // The server app config supplies the id. Any exception along the chain, such as a
            // missing config or a null network entry, falls back to the id bundled in string
            // resources.
            appId = ((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class)).adsNetworks.ogury.appId;
        } catch (Exception e) {
            appId = activity.getString(R.string.ogury_app_id);
        }
        interstitial = new PresageInterstitial(activity, new AdConfig(adType));
        interstitial.setInterstitialCallback(this);

        // The SDK is started after the callback is attached, once per constructed ad.
        Presage.getInstance().start(appId, activity);
    }

    @Override
    final public void display() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    final public void dispose() {

    }

    @Override
    final public void prepare() {
        LOG.warn("load ads");
        if (interstitial != null) {
            interstitial.load();
        }
    }

    @Override
    final public boolean isLoaded() {
        // Overrides the inherited flag so readiness follows the SDK, which is why onAdLoaded only
        // registers the ad and never sets loaded.
        return interstitial != null && interstitial.isLoaded();
    }

    @Override
    final public void onAdAvailable() {

    }

    @Override
    final public void onAdNotAvailable() {

    }

    @Override
    final public void onAdLoaded() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialLoaded");
            PhotoViewerInterstitialHandler.LOG.debug("onInterstitialLoaded");
            handler.currentAd = this;
        }
    }

    @Override
    final public void onAdNotLoaded() {
        // Both onAdNotLoaded and onAdError bump count and schedule a reload, so the handler sees a
        // single failure path.
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.info("onInterstitialFailed onAdNotLoaded");
            count++;
            PhotoViewerInterstitialHandler.LOG.info("onInterstitialFailed");
            handler.scheduleReload();
        }
    }

    @Override
    final public void onAdClosed() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onInterstitialDismissed");
            handler.onInterstitialDismissed();
        }
    }

    @Override
    final public void onAdError(int code) {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.info("onInterstitialFailed code = " + code);
            count++;
            PhotoViewerInterstitialHandler.LOG.info("onInterstitialFailed");
            handler.scheduleReload();
        }
    }

    @Override
    final public void onAdDisplayed() {
        PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
        if (handler != null) {
            LOG.debug("onAdDisplayed");
            PhotoViewerInterstitialHandler.onInterstitialShown();
            // trackOnce fires on display, matching the other interstitial adapters.
            trackOnce();
        }
    }
}
