/*
 * Sets up viewer ads for one manga. From premium status and the server ad config it decides
 * whether bottom, interstitial and in-page native ads are on, and it creates a handler for each
 * kind that is on. Adult-blacklisted manga get the adult handler instances. showInterstitial
 * displays a loaded interstitial and sets the shared static flag that keeps the next instance from
 * creating one; isReady and getAd serve the in-page native ad through NativeAdManager. The
 * constructor also makes the new instance ReadingTimer's session.
 */
package zalsavel;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerAdsBar;

public final class ViewerAdsManager implements AdSource {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Static, so it carries across instances. It is set false after an interstitial is shown, read
     * by the next constructor and then reset to true. Example: a show in session A sets false;
     * session B's constructor sees false, creates no handler and resets the flag; session C may
     * get an interstitial again.
     */
    private static boolean canShowInterstitial = true;
    public boolean isAdShowing;
    private final Logger logger;
    public ViewerAdTracker adTracker;
    public boolean bottomAdsEnabled;
    public ViewerAdsBar adsBar;
    public boolean isAdultBlacklisted;
    public NativeAdHandler bottomNativeAdHandler;
    public PhotoViewerInterstitialHandler interstitialHandler;
    public NativeAdManager nativeAdManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public ViewerAdsManager(Activity activity, Manga manga) {
        this.logger = Logger.createLogger().tag("ManagerAdsViewer").reset();
        this.adTracker = ViewerAdTracker.getInstance();
        this.bottomAdsEnabled = true;
        this.adsBar = (ViewerAdsBar) activity.findViewById(com.zalsavel.mangarock.android.app.R.id.viewer_bottom_ads);
        this.isAdultBlacklisted = BlacklistUtils.isBlacklisted(manga);
        Workspace.getInstance();
        // The user counts as premium if either the build or the user is premium; premium turns off
        // all three ad kinds below.
        boolean isPremium;
        if (!Workspace.isPremiumVersion()) {
            Workspace.getInstance();
            isPremium = Workspace.isPremiumUser();
        } else {
            isPremium = true;
        }
        // The ad config is read under the key "server-ads-config"; its fields are read only on the
        // non-premium branches.
        AdPlacements adPlacements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-ads-config", AdPlacements.class);
        boolean bottomEnabled;
        // Bottom ads are on whenever the banner is enabled; otherwise they follow the main
        // positions flag of the bottom native config.
        if (!isPremium) {
            BannerConfig bannerConfig = adPlacements.bannerAd;
            if (!bannerConfig.enabled) {
                ViewerNativeBottomConfig viewerNativeBottomConfig = adPlacements.bottomNativeAd;
                PositionsConfig positionsConfig = viewerNativeBottomConfig.positions;
                RefreshConfig refreshConfig = positionsConfig.mainConfig;
                bottomEnabled = refreshConfig.enabled;
            } else {
                bottomEnabled = true;
            }
        } else {
            bottomEnabled = false;
        }
        this.bottomAdsEnabled = bottomEnabled;
        if (this.bottomAdsEnabled) {
            // bottomNativeAdHandler stays null when bottom ads are off.
            this.bottomNativeAdHandler = this.isAdultBlacklisted
                    ? NativeAdHandler.getAdultBottomInstance() : NativeAdHandler.getBottomInstance();
        }
        boolean interstitialEnabled;
        if (!isPremium) {
            ViewerInterstitialConfig viewerInterstitialConfig = adPlacements.interstitialAd;
            interstitialEnabled = viewerInterstitialConfig.enabled;
        } else {
            interstitialEnabled = false;
        }
        this.logger.warn("init session show interstitial = " + canShowInterstitial, new Object[0]);
        // A null handler, from interstitials being off or blocked by the previous session, makes
        // showInterstitial return false.
        this.interstitialHandler = (interstitialEnabled && canShowInterstitial)
                ? new PhotoViewerInterstitialHandler(activity, manga.getOid()) : null;
        // The reset runs on every construction, so a block lasts for exactly one instance.
        canShowInterstitial = true;
        boolean pageEnabled;
        if (!isPremium) {
            pageEnabled = adPlacements.pageNativeAd.positions.main.enabled;
        } else {
            pageEnabled = false;
        }
        if (pageEnabled) {
            NativeAdHandler handler = this.isAdultBlacklisted
                    ? NativeAdHandler.getAdultViewerInstance() : NativeAdHandler.getViewerInstance();
            this.nativeAdManager = new NativeAdManager(handler);
            // MobileAds is initialised with the AdMob app id only when page ads are on and the
            // build-flavor-code value equals 2.
            if (AppComponentHolder.instance.appInjector.getRecordMarkerC().getInt("build-flavor-code") == 2) {
                MobileAds.initialize(activity.getApplication(),
                        activity.getString(com.zalsavel.mangarock.android.app.R.string.admob_app_id));
            }
        }
        // The shared ReadingTimer is created on first use; each new manager then replaces its
        // session.
        if (ReadingTimer.instance == null) {
            ReadingTimer.instance = new ReadingTimer();
        }
        ReadingTimer.instance.session = this;
    }

    /**
     * Returns true only when the handler has a loaded ad and the network status is not 2. In that
     * case runnable becomes the handler's onDismissAction; on false it is not stored.
     */
    public final boolean showInterstitial(Runnable runnable) {
        if (this.interstitialHandler == null) {
            return false;
        }
        PhotoViewerInterstitialHandler photoViewerInterstitialHandler = this.interstitialHandler;
        // No interstitial is shown while the network state is 2.
        boolean canShow = photoViewerInterstitialHandler.currentAd != null
                && NetworkUtils.getNetworkStatus(true, true) != 2
                && photoViewerInterstitialHandler.currentAd.isLoaded();
        if (canShow) {
            PhotoViewerInterstitialHandler handlerToShow = this.interstitialHandler;
            if (handlerToShow != null) {
                handlerToShow.onDismissAction = runnable;
                if (handlerToShow.currentAd != null && handlerToShow.currentAd.isLoaded()) {
                    handlerToShow.currentAd.display();
                }
            }
            // Blocks the interstitial for the next ViewerAdsManager built, not for this one.
            canShowInterstitial = false;
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReady() {
        NativeAdManager nativeAdManager = this.nativeAdManager;
        boolean ready;
        if (nativeAdManager != null) {
            ready = nativeAdManager.nativeAdHandler.isAdAvailable();
            if (!ready) {
                nativeAdManager.requestNewAd();
            }
        } else {
            ready = false;
        }
        return ready;
    }

    @Override
    public final AdSlot getAd() {
        NativeAdManager nativeAdManager = this.nativeAdManager;
        return nativeAdManager != null ? nativeAdManager.getNativeAd() : null;
    }
}
