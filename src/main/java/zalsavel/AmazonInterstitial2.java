package zalsavel;

import android.app.Activity;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

/**
 * Viewer interstitial backed by Amazon. The handler is held weakly, so once it is collected every
 * callback below does nothing.
 */
public final class AmazonInterstitial2 extends TrackingBase {

    private static final Logger LOG = Logger.createLogger().tag("AmazonInterstitialEntry").reset();

    private InterstitialAd interstitial;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

    public AmazonInterstitial2(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                               Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        handlerRef = new WeakReference<>(handler);
        interstitial = new InterstitialAd(activity);
        interstitial.setListener(new DefaultAdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                PhotoViewerInterstitialHandler h = handlerRef.get();
                if (h != null) {
                    LOG.debug("onInterstitialLoaded");
                    h.currentAd = AmazonInterstitial2.this;
                }
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
                PhotoViewerInterstitialHandler h = handlerRef.get();
                if (h != null) {
                    LOG.info("onInterstitialFailed " + error);
                    count++;
                    h.scheduleReload();
                }
            }

            @Override
            public void onAdDismissed(Ad ad) {
                PhotoViewerInterstitialHandler h = handlerRef.get();
                if (h != null) {
                    h.onInterstitialDismissed();
                }
            }
        });
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        if (interstitial != null) {
            interstitial.loadAd();
        }
    }

    @Override
    public void display() {
        if (interstitial != null && interstitial.isReady() && interstitial.showAd()) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isLoaded() {
        return interstitial != null && interstitial.isReady();
    }
}
