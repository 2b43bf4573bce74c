/*
 * Sends app analytics events to Firebase Analytics and, for catalog and content-list events, to
 * Countly. Every method is static and shares one FirebaseAnalytics instance created when the class
 * is initialized. Most logging methods build a Bundle of parameters, encode flags as 1 or 0 or as
 * words, leave out optional values such as a zero position or null base OID, and catch any
 * Throwable so an analytics error only reaches the log. User properties such as user ID,
 * subscription state and audience are read from the account repository or given by callers, and
 * written as strings.
 */
package zalsavel;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.Event;

/**
 * Tracks analytics events and user properties with Firebase Analytics and Countly.
 */
@SuppressWarnings("WeakerAccess")
public class AnalyticsLogger {

    /**
     * Shared logger, protected so subclasses log under the same tag.
     */
    protected static final Logger LOG = Logger.createLogger().tag("TrackingFirebase").reset();

    /**
     * The single Firebase client used by every method here and by subclasses; assigned once in the
     * static block below.
     */
    protected static FirebaseAnalytics firebaseAnalytics;
    static {
        // Runs on first use of the class, so the app component and its context must be set up
        // before any analytics call.
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppComponentHolder2.instance.appComponent.getContext());
    }

    public static void updateUserIdentity() {
        // Reads the current account's user ID and hands it to setUserId, which also refreshes the
        // is_subscribed property.
        setUserId(AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId());
    }

    public static void setRockAmountProperty() {
        int rockAmount = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isGuest() ?
                             AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getLoginType() : 0;

        setUserProperty("user_current_rock_amount", rockAmount + "");
    }

    /**
     * Writes the ID as the user_objectId user property rather than through Firebase's own user ID
     * setter; a null or empty ID becomes "undefined" so the property is never blank.
     */
    public static void setUserId(String userID) {
        if (userID == null || "".equals(userID)) {
            userID = "undefined";
        }
        setUserProperty("user_objectId", userID);

        final SubscriptionStatus status =
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
        // Only NORMAL and EXPIRED_SOON count as subscribed; any other status, including null,
        // gives "0".
        final boolean isSubscribed =
            status == SubscriptionStatus.NORMAL || status == SubscriptionStatus.EXPIRED_SOON;
        setUserProperty("is_subscribed", isSubscribed ? "1" : "0");
    }

    public static void setAudienceProperty(String audience) {
        if (audience == null || "".equals(audience)) {
            audience = "default";
        }
        setUserProperty("audience", audience);
    }

    /**
     * Every user property write goes through here; values are strings, so callers convert numbers
     * and flags first.
     */
    public static void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }

    public static void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride);
    }

    /**
     * Records the named event with the current user ID and the given segmentation map; any
     * failure, such as a missing account or config, is logged and swallowed.
     */
    private static void recordCountlyEvent(String eventName, Map<String, Event.EP> segmentation) {
        try {
            String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();

            // Countly.language is a static field, so it is set from the app-language config each
            // time, just before recording.
            Countly.language = Workspace.getInstance().config.getString("app-language");
            Countly.sharedInstance().recordEvent(eventName, null, null, null, 1, 0D, 0D,
                                                 userId, null, segmentation);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * Reduces each ID to the text after its last dash and joins the results with the comma Joiner,
     * e.g. ["a-b-123", "xyz", null] gives "123,xyz": null entries are skipped and IDs without a
     * dash are kept whole. A null or empty list returns null.
     */
    private static String joinIdSuffixes(List<String> idList) {
        String idListValue;
        boolean emptyIdList = idList == null || idList.size() == 0;
        if (emptyIdList) {
            idListValue = null;
        } else {
            List<String> idSuffixes = new ArrayList<>();
            for (String id : idList) {
                if (id == null) {
                    continue;
                }

                int dashIndex = id.lastIndexOf('-');
                if (dashIndex == -1) {
                    idSuffixes.add(id);
                    continue;
                }

                idSuffixes.add(id.substring(dashIndex + 1));
            }

            idListValue = new Joiner(String.valueOf(',')).appendTo(new StringBuilder(), idSuffixes.iterator()).toString();
        }

        return idListValue;
    }

    /**
     * Sends mr_catalog_filter to Countly only, with the shortened id_list plus sort_by and query
     * segments.
     */
    public static void logCatalogFilter(List<String> idList, String query, String sortBy) {
        try {
            Map<String, Event.EP> segmentation = new HashMap<>();
            segmentation.put("id_list", Event.EP.withString(joinIdSuffixes(idList)));
            segmentation.put("sort_by", Event.EP.withString(sortBy));
            segmentation.put("query", Event.EP.withString(query));
            recordCountlyEvent("mr_catalog_filter", segmentation);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log Countly event " + throwable.getMessage());
        }
    }

    /**
     * Sends mr_content_list to Countly; type fills section_id, type1 fills type, and base_oid is
     * added only when it is non-null.
     */
    public static void logContentList(List<String> idList, String type, String baseOID, String type1) {
        try {
            Map<String, Event.EP> segmentation = new HashMap<>();
            segmentation.put("id_list", Event.EP.withString(joinIdSuffixes(idList)));
            segmentation.put("section_id", Event.EP.withString(type));
            if (baseOID != null) {
                segmentation.put("base_oid", Event.EP.withString(baseOID));
            }
            segmentation.put("type", Event.EP.withString(type1));
            recordCountlyEvent("mr_content_list", segmentation);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log Countly event " + throwable.getMessage());
        }
    }

    /**
     * Generic pass-through for bundles built elsewhere; failures are logged instead of thrown.
     */
    public static void logEvent(String event, Bundle bundle) {
        try {
            firebaseAnalytics.logEvent(event, bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * Logs the audience object ID as an mr_properties_log event whose type is "audience".
     */
    public static void logAudienceProperty(String oid) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("oid", oid);
            bundle.putString("type", "audience");
            firebaseAnalytics.logEvent("mr_properties_log", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logNotificationOpen(String pid, String psid, String actionURL, String location, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            // Only one identifier is sent: psid when it is non-empty, otherwise pid.
            boolean psidValid = psid != null && !"".equals(psid);
            if (psidValid) {
                bundle.putString("psid", psid);
            } else {
                bundle.putString("pid", pid);
            }

            boolean actionURLValid = actionURL != null && !"".equals(actionURL);
            // The action URL is sent as its MD5 hash, and left out when it is null or empty.
            if(actionURLValid){
                bundle.putString("action_url",  MRHttpClient.md5(actionURL));
            }
            bundle.putString("location", location);
            bundle.putInt("targeted", targeted ? 1 : 0);

            firebaseAnalytics.logEvent("mr_notification_open", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logForYouCheckout(String foryouTrackingId, String sectionId, String contentId, String actionURL, boolean targeted) {
        try {
            // With no content ID, one is built from the action URL: "banner_" plus the URL's MD5,
            // or just "banner_" when the URL is null or empty.
            if (contentId == null || "".equals(contentId)) {
                boolean actionURLValid = actionURL == null || "".equals(actionURL);
                String actionURLKey;
                if (actionURLValid) {
                    actionURLKey = "";
                } else {
                    actionURLKey = MRHttpClient.md5(actionURL);
                }

                contentId = String.format(Locale.US, "banner_%s", actionURLKey);
            }

            Bundle bundle = new Bundle();
            bundle.putString("for_you_tracking_id", foryouTrackingId);
            bundle.putString("section_id", sectionId);
            bundle.putString("content_id", contentId);
            bundle.putInt("targeted", targeted ? 1 : 0);

            firebaseAnalytics.logEvent("mr_for_you_checkout", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logMangaOpen(int msid, int mid, String location, boolean targeted, int logPosition, String baseOID) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            bundle.putString("location", location);
            bundle.putInt("targeted", targeted ? 1 : 0);
            // position is sent only when it is non-zero, so position 0 and a missing position look
            // the same in the event; base_oid is sent only when it is non-null.
            if (logPosition != 0) {
                bundle.putInt("position", logPosition);
            }
            if (baseOID != null) {
                bundle.putString("base_oid", baseOID);
            }
            firebaseAnalytics.logEvent("mr_manga_open", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * Logs one downloaded chapter with its page count; the values are passed on unchecked.
     */
    public static void logMangaChapterDownload(int msid, int mid, int cid, int totalPages) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            bundle.putInt("cid", cid);
            bundle.putInt("total_pages", totalPages);
            firebaseAnalytics.logEvent("mr_manga_chapter_download", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logMangaBookmark(int msid, int mid, boolean action, boolean targeted, int logPosition, String location, String baseOID) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            // The boolean action maps to the text "favorite" or "unfavorite".
            bundle.putString("action", action ? "favorite" : "unfavorite");
            bundle.putInt("targeted", targeted ? 1 : 0);
            bundle.putString("location", location);
            if (logPosition != 0) {
                bundle.putInt("position", logPosition);
            }
            if (baseOID != null) {
                bundle.putString("base_oid", baseOID);
            }
            firebaseAnalytics.logEvent("mr_manga_bookmark", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * b is the targeted flag and chapterCount goes to no_chapters_download; position and base_oid
     * follow the same omit rules as logMangaOpen.
     */
    public static void logMangaDownload(int msid, int mid, int chapterCount, boolean b, int logPosition, String location, String baseOID) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            bundle.putInt("no_chapters_download", chapterCount);
            bundle.putInt("targeted", b ? 1 : 0);
            bundle.putString("location", location);
            if (logPosition != 0) {
                bundle.putInt("position", logPosition);
            }
            if (baseOID != null) {
                bundle.putString("base_oid", baseOID);
            }
            firebaseAnalytics.logEvent("mr_manga_download", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logMangaShare(int msid, int mid, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            bundle.putInt("targeted", targeted ? 1 : 0);
            firebaseAnalytics.logEvent("mr_manga_share", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * b is the targeted flag; the total and read page counts are sent as given, and position and
     * base_oid are left out when they are 0 or null.
     */
    public static void logMangaChapterRead(int msid, int mid, int cid, String location, int totalPages, int readPages, boolean b, int logPosition, String baseOID) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("msid", msid);
            bundle.putInt("mid", mid);
            bundle.putInt("cid", cid);
            bundle.putString("location", location);
            bundle.putInt("total_pages", totalPages);
            bundle.putInt("read_pages", readPages);
            bundle.putInt("targeted", b ? 1 : 0);
            if (logPosition != 0) {
                bundle.putInt("position", logPosition);
            }
            if (baseOID != null) {
                bundle.putString("base_oid", baseOID);
            }
            firebaseAnalytics.logEvent("mr_manga_chapter_read", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logMangaCollectionOpen(String oid, String location, String action, boolean targeted, int logPosition) {
        try {
            // A missing location is replaced by "collection_browser_" plus the MD5 of action, or
            // just "collection_browser_" when action is also null or empty.
            if (location == null || "".equals(location)) {
                boolean actionURLValid = action == null || "".equals(action);
                String locationKey;
                if (actionURLValid) {
                    locationKey = "";
                } else {
                    locationKey = MRHttpClient.md5(action);
                }

                location = String.format(Locale.US, "collection_browser_%s", locationKey);
            }

            Bundle bundle = new Bundle();
            bundle.putString("oid", oid);
            bundle.putString("location", location);
            bundle.putInt("targeted", targeted ? 1 : 0);
            if (logPosition != 0) {
                bundle.putInt("position", logPosition);
            }

            firebaseAnalytics.logEvent("mr_manga_collection_open", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logMangaCollectionShare(String oid, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("oid", oid);
            bundle.putInt("targeted", targeted ? 1 : 0);

            firebaseAnalytics.logEvent("mr_manga_collection_share", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    /**
     * dateOpened is stored under the impressions key unchanged, and duration goes in as a long.
     */
    public static void logAdImpression(String adsUnitId, String audience, String dateOpened, long duration) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("oid", adsUnitId);
            bundle.putString("audience", audience);
            bundle.putString("impressions", dateOpened);
            bundle.putLong("duration", duration);
            firebaseAnalytics.logEvent("viewer_ads_has_impression", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    // Wallpapers

    public static void logWppOpenStore() {
        try {
            // The event carries no parameters, so a null Bundle is passed.
            firebaseAnalytics.logEvent("mr_wpp_open_store", null);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logWppViewWallpaperDetail(String wallpaperOID, boolean unlocked, String location, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("wpp_object_id", wallpaperOID);
            // unlocked is sent as the text "yes" or "no", while targeted stays 1 or 0.
            bundle.putString("unlocked", unlocked ? "yes" : "no");
            bundle.putString("location", location);
            bundle.putInt("targeted", targeted ? 1 : 0);
            firebaseAnalytics.logEvent("mr_wpp_view_wallpaper_detail", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logWppPurchaseWallpaper(String wallpaperOID, int rockAmount, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("wpp_object_id", wallpaperOID);
            bundle.putInt("rock_amount", rockAmount);
            bundle.putInt("targeted", targeted ? 1 : 0);
            firebaseAnalytics.logEvent("mr_wpp_purchase_wallpaper", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    public static void logWppUnlockedWallpaperAction(String wallpaperOID, String action, boolean targeted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("wpp_object_id", wallpaperOID);
            // action is forwarded as given, with no mapping or hashing.
            bundle.putString("action", action);
            bundle.putInt("targeted", targeted ? 1 : 0);
            firebaseAnalytics.logEvent("mr_wpp_unlocked_wallpaper_action", bundle);
        } catch (Throwable throwable) {
            LOG.wtf("Error when log FireBase event " + throwable.getMessage());
        }
    }

    // Subscription

    public static void logSubscriptionLandingOpen(String location) {
        // Unlike the methods above, the subscription loggers have no try/catch, so a Firebase or
        // Bundle exception reaches the caller.
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        firebaseAnalytics.logEvent("mr_subscription_landing_page_open", bundle);
    }

    public static void logSubscriptionDetailOpen(String location) {
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        firebaseAnalytics.logEvent("mr_subscription_detail_open", bundle);
    }

    public static void logSubscriptionPaymentOpen(String location, String promotionID) {
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        // promotionID is logged under the coupon_id key.
        bundle.putString("coupon_id", promotionID);
        firebaseAnalytics.logEvent("mr_subscription_payment_open", bundle);
    }

    public static void logSubscriptionPromotionOpen(String location, String promotionID) {
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("coupon_id", promotionID);
        firebaseAnalytics.logEvent("mr_subscription_promotion_open", bundle);
    }
}
