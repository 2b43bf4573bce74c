/*
 * Wraps a Facebook ads SDK interstitial in the TrackingBase interface and relays its listener
 * callbacks to a PhotoViewerInterstitialHandler. The handler is held through a weak reference, so
 * a callback that arrives after the handler has been collected does nothing. The impression
 * callback is the exception and calls trackOnce regardless. On load the ad registers itself as the
 * handler's currentAd; on error it increments the inherited count and asks the handler to schedule
 * a reload.
 */
package zalsavel;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import java.lang.ref.WeakReference;

public final class FacebookInterstitialAd extends TrackingBase implements InterstitialAdListener {

  private static final Logger LOG = Logger.createLogger().tag("FacebookInterstitial").reset();

  private InterstitialAd interstitialAd;
  /**
   * Weak, so an ad that is still pending does not keep the handler alive.
   */
  private WeakReference<PhotoViewerInterstitialHandler> handlerRef;

  public FacebookInterstitialAd(String adType, String adId, String placementId,
      AdEventListener adEventListener, Activity context,
      PhotoViewerInterstitialHandler handler) {
    super(adType, adId, placementId, adEventListener);
    interstitialAd = new InterstitialAd(context, placementId);
    interstitialAd.adState.c = this;
    handlerRef = new WeakReference<>(handler);
  }

  @Override
  public void display() {
    interstitialAd.controller.a(interstitialAd);
  }

  @Override
  public void dispose() {
    interstitialAd.controller.d();
  }

  @Override
  public void prepare() {
    DebugFlags2.isEnabled();
    interstitialAd.controller.a(interstitialAd, CacheFlag.ALL, null);
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
    // Reading the reference once into a local keeps the handler from being collected between the
    // null check and its use.
    PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
    if (handler != null) {
      LOG.debug("onInterstitialShown", new Object[0]);
      // onInterstitialShown is static; the live handler only decides whether it is called.
      PhotoViewerInterstitialHandler.onInterstitialShown();
    }
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
    if (handler != null) {
      LOG.debug("onInterstitialDismissed", new Object[0]);
      handler.onInterstitialDismissed();
    }
  }

  @Override
  public void onError(Ad ad, AdError error) {
    PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
    if (handler != null) {
      LOG.info("onInterstitialFailed", new Object[0]);
      // Counted only while the handler is still alive.
      count++;
      PhotoViewerInterstitialHandler.LOG.info("onInterstitialFailed", new Object[0]);
      handler.scheduleReload();
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
    if (handler != null) {
      LOG.debug("onInterstitialLoaded", new Object[0]);
      PhotoViewerInterstitialHandler.LOG.debug("onInterstitialLoaded", new Object[0]);
      handler.currentAd = this;
    }
  }

  @Override
  public void onAdClicked(Ad ad) {
    PhotoViewerInterstitialHandler handler = handlerRef != null ? handlerRef.get() : null;
    if (handler != null) {
      LOG.debug("onInterstitialClicked", new Object[0]);
      PhotoViewerInterstitialHandler.onInterstitialClicked();
    }
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    LOG.debug("FacebookInterstitialAd Logging impression", new Object[0]);
    // Runs even after the handler has been collected, unlike the other callbacks.
    trackOnce();
  }

  @Override
  public boolean isLoaded() {
    return interstitialAd.controller.f();
  }
}
