/*
 * Builds and runs native ad handlers, one per screen placement, each created lazily from a server
 * config record and optionally stripped of blacklisted networks. A handler keeps its network
 * configs in priority order, and on first use it builds a pool and one slot per network. When an
 * ad is needed, getAd reads from the pool and asks for more, and loadAd turns a network name into
 * a request object that is queued on that network's slot. Each request's run method loads from one
 * ad SDK and hands the result, or null on failure, back through deliver. Flurry, MoPub, MobFox and
 * Mintegral requests need an attached, non-finishing activity, so attach or register should come
 * before loading; Facebook, AdMob, Millennial and MRAds requests use the application context or a
 * repository instead.
 */
package com.zalsavel.mangarock.android.ads.natives;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.aUx;
import com.facebook.ads.u456;
import com.facebook.ads.u456$2;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdNative;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.millennialmedia.MMException;
import com.millennialmedia.NativeAd;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mobfox.sdk.nativeads.Native;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AdDataResponse;
import zalsavel.AdEventListener;
import zalsavel.AdLoader;
import zalsavel.AdPlacements;
import zalsavel.AdReadyListener;
import zalsavel.AdSlot;
import zalsavel.AdUtils;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppConfig2;
import zalsavel.DebugFlags2;
import zalsavel.FacebookNativeLoader;
import zalsavel.GiftAdConfig;
import zalsavel.Logger;
import zalsavel.MRNativeAd;
import zalsavel.MoPubNativeRenderer;
import zalsavel.NativeAdFailedConsumer;
import zalsavel.NativeAdHandlerBase;
import zalsavel.NativeAdLoadedConsumer;
import zalsavel.NativeAdPool;
import zalsavel.NativePageConfig;
import zalsavel.NativeReadingBreakConfig;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerG;
import zalsavel.RecordMarkerK;
import zalsavel.RxTransformers;
import zalsavel.SectionSelectionListener;
import zalsavel.SelectionHolder;
import zalsavel.ViewBinder;
import zalsavel.ViewerAdTracker;
import zalsavel.ViewerNativeBottomConfig;
import zalsavel.WheelSettings;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Handler for one ad placement. The config list fixes each network's index, and that same index is
 * used in networkNames, perNetworkCapacities, the pool and the slots array, so results from slot i
 * always map back to config i.
 */
public class NativeAdHandler extends AdLoader implements SelectionHolder {

    public static final String[] NETWORKS = {"mrads", "facebook", "admob", "mmedia"};
    /** No targeting keywords are sent; the MoPub request sends empty keywords as well. */
    public static final String[] AD_KEYWORDS = {};
    /**
     * Static logger for the factory methods, whose catch blocks run before any instance exists;
     * instance code logs through getLogger() instead.
     */
    private static final Logger LOG = Logger.createLogger().tag("AdNativeHandler").reset();

    /**
     * Each of these singletons is filled lazily by its own synchronized getter. A limited instance
     * can end up holding the same object as its regular counterpart when its blacklist is empty.
     */
    private static NativeAdHandler commonInstance;
    private static NativeAdHandler wheelInstance;
    private static NativeAdHandler viewerInstance;
    private static NativeAdHandler limitedViewerInstance;
    private static NativeAdHandler readingBreakInstance;
    private static NativeAdHandler limitedReadingBreakInstance;
    private static NativeAdHandler bottomInstance;
    private static NativeAdHandler limitedBottomInstance;
    private static NativeAdHandler giftInstance;
    private static NativeAdHandler forYouInstance;
    private static NativeAdHandler genericInstance;
    private static NativeAdHandler offerWallInstance;

    /**
     * Network configs in priority order, with nulls removed; reordering the list after
     * construction would break the index mapping used by slots, capacities and networkNames.
     */
    private List<AppConfig2> adConfigs;
    /**
     * The viewer, reading-break and bottom factories set this to ViewerAdTracker; every MRNativeAd
     * built by this handler receives it, and it stays null for the other placements.
     */
    public AdEventListener eventListener;
    /**
     * Placement key passed into each MRNativeAd; the common, wheel, gift, for-you, generic and
     * offer-wall factories build with null here.
     */
    public String placementKey;
    private List<String> keywords;

    @Inject
    public RecordMarkerC mBuildConfig;
    @Inject
    public RecordMarkerG mIapSettings;
    @Inject
    public RecordMarkerK mServerConfig;
    @Inject
    public AppRepositoryManager mRepositoryManager;

    public NativeAdHandler(String placementKey, List<AppConfig2> configs, int capacity, String name) {
        // Injection runs first, so mRepositoryManager and the other injected fields are set before
        // any request from this handler can run.
        AppComponentHolder.instance.appInjector.inject(this);
        this.placementKey = placementKey;
        adConfigs = configs;
        // sanitize
        for (Iterator<AppConfig2> iterator = adConfigs.iterator(); iterator.hasNext(); ) {
            // Nulls are dropped here so that indexOfNetwork, getAdUnitId and initialize can
            // dereference every entry; the caller's list itself is changed, because adConfigs is
            // the same list object.
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        networkNames = new ArrayList<>();
        // Capacity is clamped to at least one, so a fillUpSize of 0 or -2 becomes 1, and every
        // network starts with that same capacity.
        this.capacity = Math.max(capacity, 1);
        perNetworkCapacities = new int[adConfigs.size()];
        for (int i = 0; i < adConfigs.size(); ++i) {
            perNetworkCapacities[i] = Math.max(this.capacity, 1);
            // Names are added in config order, so networkNames.get(i) and adConfigs.get(i) always
            // describe the same network.
            networkNames.add(adConfigs.get(i).network);
        }
        setName(name);
    }

    public static synchronized NativeAdHandler getCommonHandler() {
        if (commonInstance == null) {
            // The record is read only on the first call; its catalog placements list is then
            // filtered in place before the handler is built from it.
            AdPlacements adPlacements = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            List<String> blackListNetworks = adPlacements.catalogNativeAd.adsBlacklistNetworks;
            List<AppConfig2> config = adPlacements.catalogNativeAd.placements;
            filterBlacklist(config, blackListNetworks);
            commonInstance = new NativeAdHandler(null, config, adPlacements.catalogNativeAd.fillUpSize,
                    "CommonNativeAdHandler");
        }
        return commonInstance;
    }

    public static synchronized NativeAdHandler getWheelHandler() {
        if (wheelInstance == null) {
            // Wheel placements come from their own config record and are used without any
            // blacklist filtering.
            WheelSettings wheelSettings = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-wheel-config", WheelSettings.class);
            wheelInstance = new NativeAdHandler(null, wheelSettings.nativeSettings.placements, wheelSettings.nativeSettings.fillUpSize,
                    "WheelNativeAdHandler");
        }
        return wheelInstance;
    }

    public static synchronized NativeAdHandler getGiftHandler() {
        if (giftInstance == null) {
            GiftAdConfig giftAdConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-gift-config", GiftAdConfig.class);
            List<String> blackListNetworks = giftAdConfig.giftNative.adsBlacklistNetworks;
            List<AppConfig2> config = giftAdConfig.giftNative.placements;
            filterBlacklist(config, blackListNetworks);
            giftInstance = new NativeAdHandler(null, config,
                    giftAdConfig.giftNative.fillUpSize, "GiftNativeAdHandler");
        }
        return giftInstance;
    }

    public static synchronized NativeAdHandler getForYouHandler() {
        if (forYouInstance == null) {
            AdPlacements adPlacements = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            // A failure while reading the config or building the handler is logged and swallowed;
            // forYouInstance stays null, so this call returns null and the next call tries again.
            try {
                List<AppConfig2> config = adPlacements.foryouNativeAd.placements;
                forYouInstance = new NativeAdHandler(null, config, adPlacements.foryouNativeAd.fillUpSize,
                        "ForYouNativeAdHandler");
            } catch (Exception e) {
                LOG.error(e, "getForYouInstance");
            }
        }
        return forYouInstance;
    }

    public static synchronized NativeAdHandler getViewerHandler() {
        if (viewerInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            List<AppConfig2> config = adFileConfig.pageNativeAd.placements;
            // As with the for-you handler, a failure leaves viewerInstance null, and the next call
            // retries.
            try {
                viewerInstance = new NativeAdHandlerBase(NativePageConfig.getNativePageKey(), config, adFileConfig.pageNativeAd.fillUpSize,
                        adFileConfig.pageNativeAd.prefetchOnAppLaunch, "ViewerNativeAdHandler");
                // The listener is set inside the try, so it is only assigned once construction has
                // succeeded.
                viewerInstance.eventListener = ViewerAdTracker.getInstance();
            } catch (Exception e) {
                LOG.error(e, "getViewerInstance");
            }
        }
        return viewerInstance;
    }

    public static synchronized NativeAdHandler getLimitedViewerHandler() {
        if (limitedViewerInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);

            List<String> blackListNetworks = adFileConfig.pageNativeAd.adsBlacklistNetworks;
            if (blackListNetworks == null || blackListNetworks.size() == 0) {
                // If there is no list to filter, just return the regular instance
                limitedViewerInstance = getViewerHandler();
            } else {
                // Otherwise, take a deep copy and filter it
                List<AppConfig2> configCopy = new ArrayList<>();
                // Copies are filtered so that the pageNativeAd placements list of the returned
                // config object keeps every network; the unrestricted viewer handler is built from
                // that same field.
                for (AppConfig2 config : adFileConfig.pageNativeAd.placements){
                    configCopy.add(AppConfig2.deepCopy(config));
                }

                filterBlacklist(configCopy, blackListNetworks);
                limitedViewerInstance = new NativeAdHandlerBase(NativePageConfig.getNativePageKey(), configCopy, adFileConfig.pageNativeAd.fillUpSize,
                        adFileConfig.pageNativeAd.prefetchOnAppLaunch, "LimitedViewerNativeAdHandler");
            }

            // getViewerHandler returns null when its construction failed, hence the check. In the
            // fallback case this assignment runs again on the shared viewer handler.
            if (limitedViewerInstance != null) {
                limitedViewerInstance.eventListener = ViewerAdTracker.getInstance();
            }
        }

        return limitedViewerInstance;
    }

    /**
     * Returns an instance of the ad handler used for reading break, if it doesn't exist, it initializes one.
     * @return The handler if everything goes fine, null otherwise.
     */
    public static synchronized NativeAdHandler getReadingBreakHandler() {
        if (readingBreakInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);

            // Reading-break placements are used unfiltered; only the limited variant applies the
            // blacklist.
            List<AppConfig2> configs = adFileConfig.readingBreakAd.placements;
            try {
                readingBreakInstance = new NativeAdHandlerBase(NativeReadingBreakConfig.getNativeReadingBreakKey(), configs, adFileConfig.readingBreakAd.fillUpSize,
                        adFileConfig.readingBreakAd.prefetchOnAppLaunch, "sViewerReadingBreakNativeAdHandler");
                // Assigned inside the try, so a failed construction leaves readingBreakInstance
                // null and the method returns null.
                readingBreakInstance.eventListener = ViewerAdTracker.getInstance();
            } catch (Exception e) {
               LOG.error(e, "sViewerReadingBreakNativeAdHandler");
            }
        }

        return readingBreakInstance;
    }

    /**
     * Gets the instance of the reading break handler but filtering out the blacklisted networks out of a deep copy
     */
    public static synchronized NativeAdHandler getLimitedReadingBreakHandler() {
        if (limitedReadingBreakInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);

            // If there are no blacklistNetworks for this handler, just return default instance
            List<String> blacklistNetworks = adFileConfig.readingBreakAd.adsBlacklistNetworks;
            if (blacklistNetworks == null || blacklistNetworks.size() == 0) {
                // With no blacklist, both fields point to the same handler, so attaching an
                // activity or setting a listener on one affects both.
                limitedReadingBreakInstance = getReadingBreakHandler();
            } else {
                List<AppConfig2> configCopy = new ArrayList<>();
                for (AppConfig2 config : adFileConfig.readingBreakAd.placements) {
                    configCopy.add(AppConfig2.deepCopy(config));
                }

                // Only the copy is filtered, which leaves the readingBreakAd placements list as
                // read from the config object.
                filterBlacklist(configCopy, blacklistNetworks);
                limitedReadingBreakInstance = new NativeAdHandlerBase(NativeReadingBreakConfig.getNativeReadingBreakKey(), configCopy, adFileConfig.readingBreakAd.fillUpSize,
                        adFileConfig.readingBreakAd.prefetchOnAppLaunch, "sViewerLimitedReadingBreakNativeAdHandler");
            }

            // getReadingBreakHandler can return null after a failed build, so the listener is only
            // set on a real instance.
            if (limitedReadingBreakInstance != null) {
                limitedReadingBreakInstance.eventListener = ViewerAdTracker.getInstance();
            }
        }

        return limitedReadingBreakInstance;
    }

    public static synchronized NativeAdHandler getLimitedBottomHandler() {
        if (limitedBottomInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);

            List<String> blackListNetworks = adFileConfig.bottomNativeAd.adsBlacklistNetworks;
            if (blackListNetworks == null || blackListNetworks.size() == 0) {
                // If there is no list to filter, just return the regular instance
                limitedBottomInstance = getBottomHandler();
            } else {
                // Otherwise, take a deep copy and filter it
                List<AppConfig2> configCopy = new ArrayList<>();
                for (AppConfig2 config : adFileConfig.bottomNativeAd.placements){
                    configCopy.add(AppConfig2.deepCopy(config));
                }

                filterBlacklist(configCopy, blackListNetworks);
                // Like the unrestricted bottom handler, the limited one is a FacebookNativeLoader
                // keyed by the bottom placement id, built here from the filtered copy.
                limitedBottomInstance = new FacebookNativeLoader(ViewerNativeBottomConfig.getPlacementId(), configCopy, adFileConfig.bottomNativeAd.fillUpSize,
                        adFileConfig.bottomNativeAd.prefetchOnAppLaunch, "LimitedViewerBottomNativeAdHandler");
            }

            // No null check is needed: getBottomHandler has no try block, so it either returns an
            // instance or throws.
            limitedBottomInstance.eventListener = ViewerAdTracker.getInstance();
        }

        return limitedBottomInstance;
    }

    public static synchronized NativeAdHandler getBottomHandler() {
        if (bottomInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);

            final List<AppConfig2> bottomAd = adFileConfig.bottomNativeAd.placements;

            // The bottom placement uses FacebookNativeLoader rather than this class directly, and
            // its placements list is passed without blacklist filtering.
            bottomInstance = new FacebookNativeLoader(ViewerNativeBottomConfig.getPlacementId(), bottomAd, adFileConfig.bottomNativeAd.fillUpSize,
                    adFileConfig.bottomNativeAd.prefetchOnAppLaunch, "ViewerBottomNativeAdHandler");

            bottomInstance.eventListener = ViewerAdTracker.getInstance();
        }
        return bottomInstance;
    }

    public static synchronized NativeAdHandler getGenericHandler() {
        if (genericInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            final List<String> blackListNetworks = adFileConfig.genericNativeAd.adsBlacklistNetworks;
            final List<AppConfig2> config = adFileConfig.genericNativeAd.placements;
            // Filtering happens in place on the genericNativeAd placements list taken from the
            // config object.
            filterBlacklist(config, blackListNetworks);
            genericInstance = new NativeAdHandler(null, config, adFileConfig.genericNativeAd.fillUpSize,
                    "GenericNativeAdHandler");
        }
        return genericInstance;
    }

    public static synchronized NativeAdHandler getOfferWallHandler() {
        if (offerWallInstance == null) {
            AdPlacements adFileConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            final List<AppConfig2> config = adFileConfig.offerWallAd.placements;
            // A null or empty blacklist leaves the offer-wall list unchanged; see filterBlacklist.
            filterBlacklist(config, adFileConfig.offerWallAd.adsBlacklistNetworks);
            offerWallInstance = new NativeAdHandler(null, config, adFileConfig.offerWallAd.fillUpSize,
                    "OfferWallNativeAdHandler");
        }
        return offerWallInstance;
    }

    /** The viewer (native page) handler that the main screen attaches to. */
    public static NativeAdHandler getViewerAdHandler() {
        return getViewerHandler();
    }

    /** The handler of the ad pages shown between chapters (reading break). */
    public static NativeAdHandler getPageAdHandler() {
        return getReadingBreakHandler();
    }

    public static NativeAdHandler getBottomAdHandler() {
        return getBottomHandler();
    }

    /** The catalog list handler, under the name the list screens use. */
    public static NativeAdHandler getInstance() {
        return getCommonHandler();
    }

    /**
     * getInstance and getItemPool both return the catalog handler, so every caller shares one
     * pool.
     */
    public static NativeAdHandler getItemPool() {
        return getCommonHandler();
    }

    public static NativeAdHandler getBottomInstance() {
        return getBottomHandler();
    }

    public static NativeAdHandler getViewerInstance() {
        return getViewerHandler();
    }

    /** For manga whose content blacklists some networks: the handlers without those networks. */
    public static NativeAdHandler getAdultBottomInstance() {
        return getLimitedBottomHandler();
    }

    public static NativeAdHandler getAdultViewerInstance() {
        return getLimitedViewerHandler();
    }

    /** Binds the handler to the activity whose ads it loads, until detach or the next attach. */
    public final void attach(Activity activity) {
        setActivity(activity);
    }

    public final void detach(Activity activity) {
        // The activity is cleared only when it is the one attached, so a late detach from an
        // earlier activity does not drop a newer attach.
        if (getActivity() == activity) {
            setActivity(null);
        }
    }

    /** Attaches the activity and builds the pool, so the first request can load at once. */
    public final void register(Activity activity) {
        attach(activity);
        // The activity is attached before the pool is refilled, so requests that need a live
        // activity can start during the refill.
        refillPool();
    }

    /** True when the pool holds an ad ready to show. */
    public final boolean isAdAvailable() {
        // Returns false before initialize has run, because the pool is only created on first use.
        return nativeAdPool != null && nativeAdPool.getSize() > 0;
    }

    public final void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    /** The next ad of the pool; a prefetch asks for a new one only. */
    public final AdSlot getViewForOrientation(boolean isPrefetch) {
        return nextAd(isPrefetch);
    }

    public final AdSlot getAdSlot(boolean isPrefetch) {
        return nextAd(isPrefetch);
    }

    /**
     * Removes, in place, every config whose network appears in the blacklist, and keeps null
     * entries for the constructor to drop. Example: [facebook, admob, mopub] with blacklist
     * [admob] becomes [facebook, mopub]; a null or empty blacklist changes nothing.
     */
    private static void filterBlacklist(List<AppConfig2> config, List<String> blackListNetworks) {
        if (blackListNetworks != null && blackListNetworks.size() != 0) {
            for (Iterator<AppConfig2> iterator = config.iterator(); iterator.hasNext(); ) {
                AppConfig2 c = iterator.next();
                if (c != null && blackListNetworks.contains(c.network)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the position of the first config with this network, or the config count when none
     * matches. With [facebook, admob], "admob" gives 1 and "mopub" gives 2, which is past the last
     * slot.
     */
    public final int indexOfNetwork(String name) {
        int i = 0;
        for (AppConfig2 c : adConfigs) {
            if (c.network.equals(name)) {
                break;
            }
            ++i;
        }
        return i;
    }

    /**
     * The ad unit id is the first matching config's theme.defaultTheme, or null when no config has
     * that network.
     */
    private String getAdUnitId(String name) {
        for (AppConfig2 c : adConfigs) {
            if (c.network.equals(name)) {
                return c.theme.defaultTheme;
            }
        }
        return null;
    }

    @Override
    public final void initialize() {
        // The pool and slots are both sized by the config count and share perNetworkCapacities;
        // slot i gets index i and this handler as its selection listener.
        nativeAdPool = new NativeAdPool(adConfigs.size(), perNetworkCapacities);
        slots = new NativeAdSlot[adConfigs.size()];
        for (int i = 0; i < adConfigs.size(); ++i) {
            slots[i] = new NativeAdSlot(adConfigs.get(i), perNetworkCapacities[i], i, this, getSlotName());
        }
        // Cleared only after every slot exists, so anything checking pendingInit sees a fully
        // built handler.
        pendingInit = false;
    }

    protected final boolean isFacebookEnabled() {
        return networkNames.contains("facebook");
    }

    /** Requests one ad from each of the given networks that this handler has configured. */
    public final void preload(List<String> networks) {
        // Initializes lazily, so the slots exist before loadAd indexes into them.
        if (nativeAdPool == null) {
            initialize();
        }
        for (String network : networks) {
            // The network's config position is also used as the request priority. A name this
            // handler lacks gets the config count, but loadAd queues nothing for it because
            // networkNames does not contain it.
            loadAd(network, null, indexOfNetwork(network));
        }
    }

    public void onResume(Activity activity) {
        resumeAds(activity);
    }

    public void onStart(Activity activity) {
    }

    public final void startFlurry(Activity activity) {
        // A Flurry session is started or ended only when this handler has a flurry config; other
        // placements leave Flurry sessions alone.
        if (networkNames.contains("flurry")) {
            FlurryAgent.onStartSession(activity);
        }
    }

    public final void endFlurry(Activity activity) {
        if (networkNames.contains("flurry")) {
            FlurryAgent.onEndSession(activity);
        }
    }

    public void onPause(Activity activity) {
        resumeAds(activity);
        pauseAds();
    }

    public void onStop() {
        releaseAds();
        stopAds();
    }

    @Override
    public final AdSlot getAd(boolean isPrefetch, AdReadyListener listener) {
        // Initializes lazily, as preload does, so the pool exists before it is read.
        if (nativeAdPool == null) {
            initialize();
        }
        // Worked cases: a prefetch with an empty peek requests one ad with the caller's listener
        // and returns null. A normal call with an empty peek falls back to getNextAd, whose result
        // the log labels as reused.
        AdSlot ad = nativeAdPool.peekAd();
        // If none is available while prefetching, request one
        if (ad == null && isPrefetch) {
            getLogger().warn("No new NativeAd available, need to request one");
            requestAds(1, listener);
        }

        // Otherwise, only reuse one if we're not prefetching
        if (ad == null && !isPrefetch) {
            ad = nativeAdPool.getNextAd();
            if (ad != null) {
                getLogger().warn("NativeAd reused: " + ad.toString());
            }
        } else if (ad != null) {
            getLogger().warn("New NativeAd retrieved: " + ad.toString());
        }

        // An expired ad is replaced by null in the return value, so callers never receive a stale
        // slot from here.
        if (ad != null && ad.isExpired()) {
            ad = null;
        }
        // Any shortfall from getPendingCount is requested with no listener, so top-ups do not
        // notify the caller; a count of 3 asks for three ads.
        int count = getPendingCount();
        if (count > 0) {
            requestAds(count, null);
        }
        return ad;
    }

    @Override
    public final boolean isValid(AdSlot slot) {
        // Expects a non-null slot; validity here depends only on expiry.
        return !slot.isExpired();
    }

    @Override
    public void loadAd(String network, AdReadyListener listener, int priority) {
        // The request stays null for an unknown network name or one this handler has no config
        // for, and in that case nothing is queued.
        AdLoader.Request request = null;
        switch (network) {
            case "mrads":
                if (networkNames.contains("mrads")) {
                    getLogger().debug("Request MRNativeAd " + getDisplayName());
                    // Only the MRAds request receives its ad unit id at construction, looked up
                    // from this handler's configs by network name.
                    request = new MRAdsNativeAd(slots[indexOfNetwork(network)], getAdUnitId(network), listener);
                }
                break;
            case "mmedia":
                if (networkNames.contains("mmedia")) {
                    getLogger().debug("Request MillennialNativeAd " + getDisplayName());
                    request = new MillennialNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "admob":
                if (networkNames.contains("admob")) {
                    getLogger().debug("Request AdmobNativeAd " + getDisplayName());
                    request = new AdmobNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "facebook":
                if (networkNames.contains("facebook")) {
                    DebugFlags2.isEnabled();
                    getLogger().debug("Request FacebookNativeAd " + getDisplayName());
                    request = new FacebookNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "flurry":
                if (networkNames.contains("flurry")) {
                    getLogger().debug("Request FlurryNativeAd " + getDisplayName());
                    request = new FlurryNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "mopub":
                if (networkNames.contains("mopub")) {
                    getLogger().debug("Request MopubNativeAd " + getDisplayName());
                    request = new MopubNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "mobfox":
                if (networkNames.contains("mobfox")) {
                    getLogger().debug("Request MobFoxNativeAd " + getDisplayName());
                    request = new MobFoxNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            case "mintegral":
                if (networkNames.contains("mintegral")) {
                    getLogger().debug("Request MintegralNativeAd " + getDisplayName());
                    request = new MintegralNativeAd(slots[indexOfNetwork(network)], listener);
                }
                break;
            default:
                break;
        }

        if (request != null) {
            // The same priority is stored on the request and passed to the slot's queue; the slot
            // is found again by the network's config position.
            request.setPriority(priority);
            slots[indexOfNetwork(network)].addRequest(request, priority);
        }
    }

    @Override
    public final AdSlot getSelected() {
        // The selected ad is the next one from a non-prefetch draw.
        return nextAd(false);
    }

    @Override
    public final int getNetworkCount() {
        // Counts the configs left after null removal and after any blacklist filtering done by the
        // factory.
        return adConfigs.size();
    }

    /**
     * Request for MRAds native ads; they are loaded from the app's ads repository, not from an
     * SDK.
     */
    public final class MRAdsNativeAd extends AdLoader.Request {

        private String adUnitId;

        /**
         * Constructor for native ad request.
         * @param adUnitId The ad unit we are going to request the ads from
         */
        protected MRAdsNativeAd(AdLoader.Slot slot, String adUnitId, AdReadyListener listener) {
            super(slot, listener);
            this.adUnitId = adUnitId;
        }

        @Override
        public final void run() {
            // The repository stream is keyed by this request's ad unit id and moved through the
            // computation transformer; observeOn then makes results and errors arrive on the
            // Android main thread.
            Observable<List<AdDataResponse>> nativeAds = mRepositoryManager.adsRepository.observeNativeAds(adUnitId);
            Observable composed = nativeAds.compose(RxTransformers.getComputationTransformer());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // Results go to NativeAdLoadedConsumer and errors to NativeAdFailedConsumer, both
            // wrapping this request; completion and subscription callbacks do nothing.
            composed.observeOn(scheduler)
                    .subscribe(new NativeAdLoadedConsumer(this), new NativeAdFailedConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

        /**
         * Delivers one MRNativeAd per response, so a list of three yields three deliveries and an
         * empty list yields none. Each ad carries the handler's placement key and eventListener,
         * the slot's network name and this request's ad unit id.
         */
        public static void onAdsLoaded(MRAdsNativeAd request, List adDataResponseList) {
            for (AdDataResponse adDataResponse : (List<AdDataResponse>) adDataResponseList) {
                request.deliver(new MRNativeAd(request.getHandler(), request.getHandler().placementKey, request.slot.getNetworkName(),
                        request.getAdUnitId(), adDataResponse, request.getHandler().eventListener));
            }
        }

        /**
         * An error is delivered as null, so the slot receives an explicit failed result rather
         * than nothing.
         */
        public static void onAdsError(MRAdsNativeAd request, Throwable throwable) {
            request.getHandler().getLogger().info("MRAds onError on thread " + Thread.currentThread().getName());
            request.deliver(null);
        }

        private NativeAdHandler getHandler() {
            // Returns the enclosing handler, which supplies the placement key, event listener and
            // logger used by the static callbacks.
            return NativeAdHandler.this;
        }
    }

    /**
     * Slot backed by a single network config; its network name and ad unit id are read from that
     * config on each call.
     */
    static final class NativeAdSlot extends AdLoader.Slot {
        private AppConfig2 config;

        NativeAdSlot(AppConfig2 c, int capacity, int networkIndex, SectionSelectionListener listener, String name) {
            super(capacity, networkIndex, listener, name);
            config = c;
        }

        @Override
        public final String getNetworkName() {
            return config.network;
        }

        @Override
        public final String getAdUnitId() {
            return config.theme.defaultTheme;
        }

        @Override
        public final long getBackoffMillis(int pendingCount) {
            // Backoff is computed from the pending count together with this slot's capacity.
            return AdUtils.computeBackoffMillis(pendingCount, getCapacity());
        }
    }

    /**
     * Facebook request built from the application context, so it can run with no activity
     * attached.
     */
    final class FacebookNativeAd extends AdLoader.Request {

        private aUx ad;

        FacebookNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void run() {
            Context context = AppComponentHolder.instance.appComponent.getContext();

            ad = new aUx(context, getAdUnitId());
            // Load results are routed through a FacebookAdListener that wraps this request.
            ad.controller.a(new u456$2(ad, new FacebookAdListener(this)));
            ad.controller.a(u456.MediaCacheFlag.ALL.cacheFlags, null);
        }

        @Override
        public final void cancel() {
            if (ad != null) {
                // The reference is cleared after the controller call, so a second cancel finds
                // null and does nothing further.
                ad.controller.d();
            }
            ad = null;
        }
    }

    final class MillennialNativeAd extends AdLoader.Request {
        NativeAd ad;

        MillennialNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void run() {
            try {
                Context context = AppComponentHolder.instance.appComponent.getContext();
                // The ad is created for this slot's ad unit id with the "inline" placement type,
                // and loaded with the application context.
                ad = NativeAd.createInstance(getAdUnitId(), "inline");
                ad.setListener(new MillennialAdListener(this));
                ad.load(context, null);
            } catch (MMException e) {
                NativeAdHandler.this.getLogger().error(e, "Millennial NativeAd error " + NativeAdHandler.this.getDisplayName());
                // An MMException during creation or load is logged and reported at once as a null
                // delivery.
                deliver(null);
            }
        }
    }

    final class AdmobNativeAd extends AdLoader.Request {
        NativeExpressAdView adView;

        AdmobNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void cancel() {
            // Destroys the view before dropping the reference; a second cancel then finds null and
            // skips the destroy.
            if (adView != null) {
                adView.destroy();
            }
            adView = null;
        }

        @Override
        public final void run() {
            Context context = AppComponentHolder.instance.appComponent.getContext();
            adView = new NativeExpressAdView(context);
            adView.setAdUnitId(getAdUnitId());
            // The ad size comes from integer resources; AdSize takes these values in
            // density-independent pixels.
            int width = context.getResources().getInteger(R.integer.viewer_admob_native_ad_width);
            int height = context.getResources().getInteger(R.integer.viewer_admob_native_ad_height);
            adView.setAdSize(new AdSize(width, height));
            // Load results reach the slot through an AdmobAdListener that wraps this request.
            adView.setAdListener(new AdmobAdListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    final class FlurryNativeAd extends AdLoader.Request {
        FlurryAdNative ad;

        FlurryNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void cancel() {
            // Unlike the other requests here, this cancel also runs the base cancel, before
            // destroying the Flurry ad.
            super.cancel();
            if (ad != null) {
                ad.destroy();
            }
            ad = null;
        }

        @Override
        public final void run() {
            Activity activity = NativeAdHandler.this.getActivity();
            // Without a live activity, run returns without creating an ad or delivering anything.
            if (activity != null && !activity.isFinishing()) {
                ad = new FlurryAdNative(activity, getAdUnitId());
                ad.setListener(new FlurryAdListener(this, activity));
                ad.fetchAd();
            }
        }
    }

    final class MopubNativeAd extends AdLoader.Request {
        MoPubNative moPubNative;
        /**
         * Set when run found no usable activity, and never cleared in this class.
         */
        boolean deferred;

        MopubNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void cancel() {
            if (moPubNative != null) {
                moPubNative.destroy();
            }
            moPubNative = null;
        }

        @Override
        public final boolean isReady() {
            // A deferred request reports ready even when the base check would not.
            return super.isReady() || deferred;
        }

        @Override
        public final void run() {
            final Activity activity = NativeAdHandler.this.getActivity();
            if (activity != null && !activity.isFinishing()) {
                MopubAdListener listener = new MopubAdListener(this, activity);

                moPubNative = new MoPubNative(activity, getAdUnitId(), listener);

                ViewBinder.Builder builder = new ViewBinder.Builder();
                builder.mainImageId = R.id.main_image;
                // The icon and title ids come from the com.zalsavel.mangarock.android R class,
                // while the other view ids come from the app R class.
                builder.iconImageId = com.zalsavel.mangarock.android.R.id.icon;
                builder.titleId = com.zalsavel.mangarock.android.R.id.title;
                builder.textId = R.id.subtitle;
                builder.callToActionId = R.id.action;
                builder.privacyIconId = R.id.sponsored_image;
                builder.ratingId = R.id.rating_bar;
                builder.sponsoredId = R.id.sponsored_text;
                ViewBinder viewBinder = new ViewBinder(builder);
                MoPubNativeRenderer adRenderer = new MoPubNativeRenderer(viewBinder);
                moPubNative.registerAdRenderer(adRenderer);

                // Asks for six assets: title, text, icon image, main image, star rating and
                // call-to-action text.
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.STAR_RATING, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

                RequestParameters requestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();
                moPubNative.makeRequest(requestParameters);
            } else {
                // With no live activity nothing is requested; the request is only marked deferred.
                deferred = true;
            }
        }
    }

    final class MobFoxNativeAd extends AdLoader.Request {
        private Native ad;

        protected MobFoxNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void run() {
            final Activity activity = NativeAdHandler.this.getActivity();
            // Loads only with an attached, non-finishing activity; otherwise run creates nothing
            // and delivers nothing.
            if (activity != null && !activity.isFinishing()){

                ad = new Native(activity);
                ad.setListener(new MobFoxAdListener(this));
                ad.load(getAdUnitId());
            }
        }
    }

    final class MintegralNativeAd extends AdLoader.Request {

        MintegralNativeAd(AdLoader.Slot slot, AdReadyListener listener) {
            super(slot, listener);
        }

        @Override
        public final void run() {
            final Activity activity = NativeAdHandler.this.getActivity();
            if (activity != null && !activity.isFinishing()){
                // The properties map is fetched for this ad unit and extended with video size, ad
                // count and video support before the handler is built from it, so the puts must
                // come first.
                Map<String, Object> properties = MtgNativeHandler.getNativeProperties(getAdUnitId());
                properties.put("native_video_width", 720);
                properties.put("native_video_height", 480);
                properties.put("ad_num", 1);
                properties.put("videoSupport", Boolean.TRUE);

                MtgNativeHandler mtgNativeHandler = new MtgNativeHandler(properties, activity);
                mtgNativeHandler.addTemplate(new NativeListener.Template(2, 1));
                // The listener receives both this request and the Mintegral handler, and load is
                // called only after the template and listener are set.
                mtgNativeHandler.setAdListener(new MintegralAdListener(this, mtgNativeHandler));
                mtgNativeHandler.load();
            }

        }
    }
}
