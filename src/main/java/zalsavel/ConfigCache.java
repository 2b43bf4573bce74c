/*
 * Keeps one ConfigCache per subtype string read from a Bundle, created lazily and reused on later
 * calls. The first getInstance call also creates the shared ConfigStore and ConfigFetcher from the
 * application context. Every call refreshes the static versionCode from the package info, all
 * under the class lock.
 */
package zalsavel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ConfigCache {
    private static long cacheDurationSeconds = TimeUnit.DAYS.toSeconds(7L);
    private static ConfigFetcher configFetcher;
    public static ConfigStore configStore;
    /**
     * Keyed by subtype; a null bundle and a bundle without "subtype" both map to the empty-string
     * key, so they share one instance.
     */
    private static Map<String, ConfigCache> instances = new ArrayMap();
    private static String versionCode;
    private Context appContext;
    public String subtype = "";

    public static synchronized ConfigCache getInstance(Context context, Bundle bundle) {
        ConfigCache configCache;
        // The method is already static synchronized on ConfigCache.class, so this block re-enters
        // the same monitor.
        synchronized (ConfigCache.class) {
            String scope = bundle == null ? "" : bundle.getString("subtype");
            if (scope == null) {
                scope = "";
            }
            // Only the application context reaches the static fields, so a passed Activity is not
            // retained by them.
            context = context.getApplicationContext();
            if (configStore == null) {
                configStore = new ConfigStore(context);
                configFetcher = new ConfigFetcher(context);
            }
            // Rewritten on every call, not only when an instance is first made.
            versionCode = Integer.toString(getVersionCode(context));

            configCache = instances.get(scope);
            if (configCache == null) {
                configCache = new ConfigCache(context, scope);
                instances.put(scope, configCache);
            }
        }
        return configCache;
    }

    /**
     * Yields 0 when the package lookup throws NameNotFoundException.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    private ConfigCache(Context context, String subtype) {
        this.appContext = context.getApplicationContext();
        this.subtype = subtype;
    }
}
