/*
 * Decides at construction whether a viewer interstitial is offered at all. If it is, one ad object
 * is built per configured network, the first one is prepared, and later reloads rotate through the
 * rest. The decision comes from the server ad config: enough reading time since the last shown ad
 * forces it, and otherwise a random rate decides. The ad objects report back through this
 * listener. A dismiss schedules a reload ten seconds later on reloadHandler, which prepares the
 * next ad whose count is below two. A shown ad resets the static last-shown time that all
 * instances share, and onEvent reports impressions tagged with the keyword mapped to the ad's key.
 */
package com.zalsavel.mangarock.android.viewer.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import zalsavel.AdEventListener;
import zalsavel.AdPlacements;
import zalsavel.AdUtils;
import zalsavel.AnalyticsLogger;
import zalsavel.AmazonInterstitial2;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppConfig2;
import zalsavel.FacebookInterstitialAd;
import zalsavel.FlurryInterstitial;
import zalsavel.FyberInterstitial;
import zalsavel.HashUtils;
import zalsavel.IronSourceInterstitial;
import zalsavel.Keyword;
import zalsavel.Logger;
import zalsavel.MillennialInterstitialAd2;
import zalsavel.MobFoxInterstitialAd2;
import zalsavel.MopubInterstitial;
import zalsavel.MrAdsInterstitial;
import zalsavel.OguryInterstitialAd;
import zalsavel.ProfileSettings;
import zalsavel.ReadingTimer;
import zalsavel.RecordMarkerK;
import zalsavel.SessionTracker;
import zalsavel.TrackingBase;
import zalsavel.ViewerInterstitialConfig;

public class PhotoViewerInterstitialHandler implements AdEventListener {
    public static final Logger LOG = Logger.createLogger().tag("PhotoViewerInterstitialHandler");
    /**
     * A single generator shared by all instances, used only for the show-rate roll.
     */
    private static final Random random = new Random();
    @Inject
    public RecordMarkerK mServerConfig;

    /**
     * Position in ads of the ad the reload handler prepares next; preloadAllAds rewinds it to 0.
     */
    private int currentIndex;
    /**
     * Stays null when the roll fails and is set back to null when no ad could be built; the reload
     * handler returns early on null.
     */
    public List<TrackingBase> ads;
    public TrackingBase currentAd;
    public Runnable onDismissAction;
    /**
     * Held weakly so this handler does not keep the activity alive; found returns null once it is
     * cleared or finishing.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Wall-clock time of construction or of the last impression event; onEvent uses it to report
     * seconds between impressions.
     */
    private long lastImpressionTime;
    private String placement;

    /**
     * Maps the key built by AdUtils.buildKey from network, position and placement id to a keyword
     * id; onEvent reads it by the ad's key.
     */
    private Map<String, String> keywordMap = new HashMap<>();

    /**
     * Network keys used when the config lists no placements.
     */
    private static String[] NETWORKS = new String[]{"mopub", "mrads"};

    /**
     * Reading-timer millis of the last shown ad, shared across instances; -1 means not yet set.
     */
    private static long lastShownTime = -1;

    public PhotoViewerInterstitialHandler(Activity activity, String placement) {
        AppComponentHolder.instance.appInjector.inject(this);

        ViewerInterstitialConfig config = mServerConfig.getObject("server-ads-config", AdPlacements.class).interstitialAd;

        boolean wasShown;
        long minTotalSessionsTime = config.minTotalSessionsTime;
        float showRateWhenCloseViewer = config.showRateWhenCloseViewer;

        // The first instance starts the clock at the current reading time, so the time rule counts
        // from then rather than from zero.
        if (lastShownTime == -1) {
            if (ReadingTimer.instance == null) {
                ReadingTimer.instance = new ReadingTimer();
            }
            lastShownTime = ReadingTimer.instance.elapsedMillis;
        }

        boolean sessionTimeReached = false;
        // A threshold of zero or less turns the time rule off. Example: threshold 60000,
        // lastShownTime 10000, elapsed 75000 gives 65000 > 60000, so the ad is offered.
        if (minTotalSessionsTime > 0) {
            if (ReadingTimer.instance == null) {
                ReadingTimer.instance = new ReadingTimer();
            }
            sessionTimeReached = ReadingTimer.instance.elapsedMillis - lastShownTime > minTotalSessionsTime;
        }

        if (sessionTimeReached) {
            wasShown = true;
        } else if (showRateWhenCloseViewer > 0) {
            // nextFloat is in [0, 1), so a rate of 0.25 passes about one construction in four and
            // a rate of 1 or more always passes.
            wasShown = random.nextFloat() < showRateWhenCloseViewer;
        } else {
            wasShown = false;
        }

        // Returning here leaves ads null, so later reloads do nothing.
        if (!wasShown) {
            LOG.debug("PhotoViewerInterstitialHandler roulette failed");
            return;
        }
        lastImpressionTime = System.currentTimeMillis();
        // Must be set before the ads are built, because found reads the activity from here.
        activityRef = new WeakReference<>(activity);

        List<Keyword> keywords = null;
        // A failure here is only logged; the map then stays empty, and keyword lookups in onEvent
        // find nothing.
        try {
            keywords = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class).keywordGroup.keywords;
        } catch (Exception e) {
            LOG.info("list AdsKeyword = null " + e);
        }

        if (keywords != null) {
            for (Keyword k : keywords) {
                keywordMap.put(AdUtils.buildKey(k.network, k.position, k.placementId), k.keywordId);
            }
        }
        // A null or empty id list falls back to NETWORKS.
        List<String> placementList = AdUtils.getIds(config.placements);
        if (placementList == null || placementList.size() == 0) {
            placementList = new ArrayList<>(Arrays.asList(NETWORKS));
        }

        ads = new ArrayList<>(10);
        for (String placementId : placementList) {
            String placementUnitId = resolveAdUnitId(config.placements, placementId);
            // Ads that cannot be built because the activity is gone are skipped; a repeated id
            // yields a repeated ad.
            TrackingBase ad = found(placementId, placementUnitId);
            if (ad != null) {
                ads.add(ad);
            }
        }
        if (ads.isEmpty()) {
            ads = null;
            return;
        }

        // Rewinds the rotation and resets the counts before the first ad is prepared, so the first
        // reload starts from the beginning.
        preloadAllAds();
        ads.get(0).prepare();
        // Stored only when ads exist; onEvent passes it to the impression log.
        this.placement = placement;
    }

    // Creates the interstitial for the given network, or null when the activity is gone.
    private TrackingBase found(String placeId, String placementUnitId) {
        TrackingBase trackingBase;
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        AdPlacements config = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
        // Each known network key selects its own interstitial type, created with the same
        // placement id and resolved unit id.
        switch (placeId) {
            case "amazon":
                trackingBase = new AmazonInterstitial2(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);

                break;
            case "mopub":
                trackingBase = new MopubInterstitial(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "mrads":
                trackingBase = new MrAdsInterstitial(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "facebook":
                trackingBase = new FacebookInterstitialAd(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "mobfox":
                trackingBase = new MobFoxInterstitialAd2(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "ogury":
                trackingBase = new OguryInterstitialAd(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "ironsource":
                // This network's type is the only one built without the activity.
                trackingBase = new IronSourceInterstitial(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, this);
                break;

            case "mmedia":
                trackingBase = new MillennialInterstitialAd2(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "flurry":
                trackingBase = new FlurryInterstitial(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            case "fyber":
                trackingBase = new FyberInterstitial(placeId,
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

            // An unknown key falls back to the type of the first case and is labelled with that
            // case's key, not the requested one.
            default:
                trackingBase = new AmazonInterstitial2("amazon",
                        ViewerInterstitialConfig.getPlacementId(), placementUnitId,
                        this, activity, this);
                break;

        }
        return trackingBase;
    }


    /**
     * Returns the default theme of the first entry whose network equals the id, skipping entries
     * with an empty network. Example: with entries for networks a and b, id "b" returns b's value
     * and id "c" returns a's, because the first entry is the fallback; an empty list returns null.
     */
    private static String resolveAdUnitId(List<AppConfig2> adPlacements, String placementId) {
        if (adPlacements.isEmpty()) {
            return null;
        }
        for (AppConfig2 appConfig : adPlacements) {
            if (!TextUtils.isEmpty(appConfig.network)) {
                if (appConfig.network.equals(placementId)) {
                    return appConfig.theme.defaultTheme;
                }
            }
        }
        return adPlacements.get(0).theme.defaultTheme;
    }

    /**
     * Rewinds the index to the first ad and resets every ad's count; it prepares nothing itself.
     */
    private void preloadAllAds() {
        if (ads != null) {
            currentIndex = 0;
            for (int i = 0; i < ads.size(); i++) {
                ads.get(i).resetCount();
            }
        }
    }

    /**
     * Each message carries the target instance in obj, so one handler can serve any instance.
     */
    public Handler reloadHandler = new Handler() {
        final static int MSG_RELOAD = 1;

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RELOAD:
                    PhotoViewerInterstitialHandler photoViewerAdsHandler = (PhotoViewerInterstitialHandler) msg.obj;
                    if (photoViewerAdsHandler.ads == null) {
                        return;
                    }
                    // skip ads that were already shown twice
                    while (photoViewerAdsHandler.currentIndex < photoViewerAdsHandler.ads.size()) {
                        if (photoViewerAdsHandler.ads.get(photoViewerAdsHandler.currentIndex).getCount() < 2) {
                            break;
                        }
                        photoViewerAdsHandler.currentIndex++;
                    }
                    // reset to zero if no ad could be prepared
                    if (photoViewerAdsHandler.currentIndex >= photoViewerAdsHandler.ads.size()) {
                        photoViewerAdsHandler.preloadAllAds();
                    }
                    photoViewerAdsHandler.ads.get(photoViewerAdsHandler.currentIndex).prepare();
                    break;
            }
        }

    };

    /**
     * Ends both the analytics session and the SessionTracker session for the activity; pairs with
     * startFlurrySession.
     */
    public static void endFlurrySession(final Activity activity) {
        FlurryAgent.onEndSession(activity);
        SessionTracker.endSession(activity);
    }

    public static void startFlurrySession(Activity activity) {
        FlurryAgent.onStartSession(activity);
        SessionTracker.startSession(activity);
    }

    public void scheduleReload() {
        if (reloadHandler == null) {
            return;
        }
        try {
            // Removing only messages whose object is this instance replaces its pending reload, so
            // repeated calls within ten seconds leave one reload, 10000 ms after the last call.
            reloadHandler.removeMessages(1, this);
            Message reload = Message.obtain(reloadHandler, 1, this);
            reloadHandler.sendMessageDelayed(reload, 10000);
        } catch (Throwable e) {
            LOG.wtf("Error when call scheduleReload");
        }

    }

    public static void onInterstitialClicked() {
        LOG.debug("onInterstitialClicked");
    }

    /**
     * Clears the current ad, queues the next preparation, and runs the dismiss action once before
     * clearing it.
     */
    public final void onInterstitialDismissed() {
        LOG.debug("onInterstitialDismissed");
        currentAd = null;
        scheduleReload();

        if (onDismissAction != null) {
            onDismissAction.run();
            onDismissAction = null;
        }
    }

    /**
     * Static because lastShownTime is shared; the time rule in the next constructor counts from
     * this show.
     */
    public static void onInterstitialShown() {
        LOG.debug("onInterstitialShown");
        if (ReadingTimer.instance == null) {
            ReadingTimer.instance = new ReadingTimer();
        }
        lastShownTime = ReadingTimer.instance.elapsedMillis;
    }

    @Override
    public final void onEvent(String adKey) {
        try {
            String key = HashUtils.md5Hex(AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class).audience);
            String keyword = keywordMap.get(adKey);
            String value = keyword + ":1";
            LOG.warn("Firing event for audiences %s: %s",
                    key, value);
            long reading_traffic = (System.currentTimeMillis() - lastImpressionTime) / 1000;
            AnalyticsLogger.logAdImpression(placement, key, value, reading_traffic);
            lastImpressionTime = System.currentTimeMillis();
        } catch (Exception e) {
            LOG.error(e, "onImpression tracking");
        }
    }
}
