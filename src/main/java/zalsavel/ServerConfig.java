/*
 * Reads server-supplied options from the store returned by getRecordMarkerK. Each call fetches the
 * "server-ads-config" or "server-app-config" entry anew and returns one field of it.
 */
package zalsavel;

import java.util.List;

/**
 * Defines methods to retrieve configurable options from server
 */

public final class ServerConfig {

    public static boolean isAdsEnabled() {
        return AppComponentHolder2.instance.appInjector.getRecordMarkerK()
                .getObject("server-ads-config", AdPlacements.class).bottomNativeAd.enabled;
    }

    public static boolean isAdsOptionEnabled() {
        return AppComponentHolder2.instance.appInjector.getRecordMarkerK()
                .getObject("server-ads-config", AdPlacements.class).bannerAd.enabled;
    }

    public static String getAppConfigValue() {
        return AppComponentHolder2.instance.appInjector.getRecordMarkerK()
                .getObject("server-app-config", ProfileSettings.class).adsNetworks.mrads.apiVersion;
    }

    public static boolean isInServerAppList(int sourceId) {
        final List<Integer> list = AppComponentHolder2.instance.appInjector.getRecordMarkerK()
                .getObject("server-app-config", ProfileSettings.class).sourcesHaveCrawler;
        // A null or empty list gives false; the id is boxed and matched by Integer equality.
        return !(list == null || list.size() == 0) && list.contains(sourceId);
    }
}
