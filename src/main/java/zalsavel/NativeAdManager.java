/*
 * Keeps one native ad slot taken from a NativeAdHandler and asks for another when the slot is
 * missing or expired. getNativeAd checks the cached slot, sets needsNewAd and calls requestNewAd.
 * requestNewAd gets either a slot at once or a later callback from the handler. The callback
 * stores a delivered ad and asks the handler for one more; a null delivery starts another request.
 * Both paths read and write the shared nativeAd and needsNewAd fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

public final class NativeAdManager {
    AdSlot nativeAd;
    boolean needsNewAd;
    public final NativeAdHandler nativeAdHandler;
    final Logger logger;

    public NativeAdManager(NativeAdHandler nativeAdHandler) {
        this.nativeAdHandler = nativeAdHandler;
        this.logger = Logger.createLogger().tag("NativeAdManager").reset();
    }

    final void requestNewAd() {
        // Nothing is requested while the handler is already loading, and every retry from the
        // listener below passes through this same check.
        if (!this.nativeAdHandler.isLoading()) {
            this.logger.debug("call loadNewAd", new Object[0]);
            AdSlot loadedAd = this.nativeAdHandler.getAd(true, new AdReadyListener() {
                @Override
                public final void onAdReady(AdSlot ad) {
                    // A null ad means nothing was delivered, so needsNewAd stays true and a new
                    // request is made at once, with no delay.
                    NativeAdManager.this.needsNewAd = ad == null;
                    if (!NativeAdManager.this.needsNewAd) {
                        NativeAdManager.this.logger.warn("onRequestDone: New NativeAd retrieved. Reading Break",
                                new Object[0]);
                        NativeAdManager.this.nativeAd = ad;
                        NativeAdManager nativeAdManager = NativeAdManager.this;
                        if (!nativeAdManager.nativeAdHandler.isLoading()) {
                            nativeAdManager.logger.debug("call prefetchAdReadingBreakNative", new Object[0]);
                            // Once a slot is stored, one more ad is requested from the handler,
                            // but only when no load is in flight.
                            nativeAdManager.nativeAdHandler.requestAds(1, null);
                        }
                    } else {
                        NativeAdManager.this.logger.warn(
                                "onRequestDone: No new NativeAd retrieved. Try to request again... Reading Break",
                                new Object[0]);
                        NativeAdManager.this.requestNewAd();
                    }
                }
            });
            // A slot returned at once is cached; a null return keeps any earlier slot until the
            // listener fires.
            if (loadedAd != null) {
                this.nativeAd = loadedAd;
            }
        }
    }

    public final AdSlot getNativeAd() {
        if (this.nativeAd != null) {
            AdSlot adSlot = this.nativeAd;
            // An expired slot is kept in the field but forces a new request further down.
            if (adSlot.isExpired()) {
                this.needsNewAd = true;
            }
        } else {
            this.needsNewAd = true;
        }
        if (this.nativeAd != null) {
            AdSlot adSlot = this.nativeAd;
            if (adSlot.isExpired()) {
                AdSlot expiredAd = this.nativeAd;
                if (expiredAd != null) {
                    // onShown is called on the expired slot before a replacement is requested.
                    expiredAd.onShown();
                }
            }
        }
        if (this.needsNewAd) {
            this.logger.warn("No NativeAdEntry associated with the AdPhoto, requesting a new one...", new Object[0]);
            requestNewAd();
            if (this.nativeAd == null) {
                this.needsNewAd = true;
            } else {
                AdSlot adSlot = this.nativeAd;
                if (!adSlot.isReady()) {
                    this.needsNewAd = false;
                }
            }
        }
        // The caller may get null, or a slot that is still expired or not yet ready, when the
        // request has not delivered yet.
        return this.nativeAd;
    }
}
