/*
 * Supplies reading-break native ads for a manga, or none at all. The constructor decides once
 * whether ads apply. Only non-premium users whose server ads config enables the main reading-break
 * position get a NativeAdManager. Without that manager isReady always returns false and getAd
 * returns null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import kotlin.jvm.internal.Intrinsics;

public final class MangaNativeAdSource implements AdSource {

    public NativeAdManager adHolder;

    public MangaNativeAdSource(Manga manga) {
        super();
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkExpressionValueIsNotNull(Workspace.getInstance(), "Workspace.me()");
        boolean premium = Workspace.isPremiumVersion() || (Workspace.isPremiumUser());
        AdPlacements adsConfig = (AdPlacements) AppComponentHolder.instance
                .appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
        boolean meetAdsRequirement = !premium;
        if (meetAdsRequirement) {
            // For non-premium users the ads config must exist; the Kotlin null check throws
            // IllegalStateException otherwise.
            Intrinsics.checkExpressionValueIsNotNull(adsConfig, "configData");
            NativeReadingBreakConfig readingBreak = adsConfig.readingBreakAd;
            MainSettings nativeAds;
            ViewerDisplayConfig main;
            // A missing readingBreakAd, positions or main entry turns ads off, just as a disabled
            // flag does.
            if (readingBreak != null && (nativeAds = readingBreak.positions) != null
                    && (main = nativeAds.main) != null) {
                meetAdsRequirement = main.enabled;
            } else {
                meetAdsRequirement = false;
            }
        }
        if (meetAdsRequirement) {
            NativeAdHandler handler;
            // Blacklisted manga get the limited reading-break handler instead of the regular one.
            if (BlacklistUtils.isBlacklisted(manga)) {
                handler = NativeAdHandler.getLimitedReadingBreakHandler();
            } else {
                handler = NativeAdHandler.getReadingBreakHandler();
            }
            Intrinsics.checkExpressionValueIsNotNull(handler, "if (AdultContentHelper.i\u2026kInstance()\n            }");
            this.adHolder = new NativeAdManager(handler);
        }
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        NativeAdManager manager = adHolder;
        if (manager != null) {
            ready = manager.nativeAdHandler.isAdAvailable();
            // Polling isReady also triggers loading: each call that finds no ad asks the manager
            // for a new one, but still returns false this time.
            if (!ready) {
                manager.requestNewAd();
            }
        }
        return ready;
    }

    @Override
    public AdSlot getAd() {
        NativeAdManager manager = this.adHolder;
        if (manager != null) {
            return manager.getNativeAd();
        } else {
            return null;
        }
    }
}
