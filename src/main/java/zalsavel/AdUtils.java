/*
 * Static helpers for ad configuration. They check placement flags, join key parts, pick a config
 * from the "server-ads-config" record, and turn the retry settings from "server-app-config" into a
 * delay. Both records are read through AppComponentHolder.instance's injector by string key.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AdUtils {
    private static Random random = new Random(1000L);

    /**
     * Collects each config's network in list order, keeping duplicates; a null list throws
     * NullPointerException.
     */
    public static List<String> getIds(List<AppConfig2> list) {
        List<String> ids = new ArrayList<>();

        for (AppConfig2 config : list) {
            ids.add(config.network);
        }

        return ids;
    }

    /**
     * Only the position matching the scene is read; any other scene, including null, gives false.
     */
    public static boolean isAdTypeEnabled(AdPlacementOptions placements, AdScene scene) {
        return (scene == AdScene.INVITATION && placements.positions.invitation.enabled) ||
                (scene == AdScene.SIGNUP && placements.positions.signup.enabled) ||
                (scene == AdScene.GENERIC && placements.positions.generic.enabled);
    }

    /**
     * Linearly interpolates the retry delay between the configured thresholds.
     */
    public static long computeBackoffMillis(int retryCount, int failedCount) {
        ThresholdConfig config = ((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class)).adsRetry;
        // With threshold T and f = failedCount: below T the line runs from (1, retry1+f*diff1) to
        // (T, retry2+f*diff2); at or above T it runs from (T, retry2+f*diff2) to (2T,
        // retry3+f*diff3). Example: T=5, f=0, retry1=1000, retry2=5000, retryCount=3 gives slope
        // 4000/4=1000 and a result of 2*1000+1000=3000. A zero-width segment uses slope 1, and the
        // cast to long truncates.
        float lastInterval = retryCount >= config.threshold ? config.threshold : 1.0F;
        float nextInterval = retryCount >= config.threshold ? (2L * config.threshold) : config.threshold;
        float lastRetryInterval = (retryCount >= config.threshold)
                ? (config.retry2 + failedCount * config.diff2)
                : (config.retry1 + failedCount * config.diff1);
        float nextRetryInterval = (retryCount >= config.threshold)
                ? (config.diff3 * failedCount + config.retry3)
                : (config.diff2 * failedCount + config.retry2);

        float slope = nextInterval > lastInterval
                ? (nextRetryInterval - lastRetryInterval) / (nextInterval - lastInterval)
                : 1.0F;
        return (long) ((retryCount - lastInterval) * slope + lastRetryInterval);
    }

    /**
     * Joins with double underscores, e.g. ("a", "b", "c") gives "a__b__c"; null parts become
     * "null".
     */
    public static String buildKey(String countryCode, String adzId, String network) {
        return countryCode + "__" + adzId + "__" + network;
    }

    public static String getMopubAdUnitId() {
        // Scans the banner, catalog native, page native, bottom native and interstitial placements
        // in that order and returns theme.defaultTheme of the first config whose network is
        // "mopub"; any exception, such as a missing group, gives null.
        try {
            AdPlacements placements = (AdPlacements) AppComponentHolder.instance
                    .appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
            List<AppConfig2> all = new ArrayList<>();
            all.addAll(placements.bannerAd.placements);
            all.addAll(placements.catalogNativeAd.placements);
            all.addAll(placements.pageNativeAd.placements);
            all.addAll(placements.bottomNativeAd.placements);
            all.addAll(placements.interstitialAd.placements);

            for (AppConfig2 config2 : all) {
                if ("mopub".equals(config2.network))
                    return config2.theme.defaultTheme;
            }
        } catch (Exception e) {
            // ignored, no ad unit id is returned
        }
        return null;
    }
}
