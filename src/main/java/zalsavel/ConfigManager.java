/*
 * Lazily created process-wide holder for the injected config store and build info, plus a shared
 * map from placement key to lists of integer ids. getPlacementKey builds those keys from a
 * TypedRating.
 */
package zalsavel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigManager {
    private static ConfigManager instance;
    public RecordMarkerK configStore = AppComponentHolder.instance.appInjector.getConfigStore();
    RecordMarkerC buildInfo = AppComponentHolder.instance.appInjector.getBuildInfo();
    public final Map<String, List<Integer>> placementIds = new HashMap<>();

    /**
     * The synchronized method and the inner class lock both guard creation, so concurrent first
     * callers all receive the same instance.
     */
    public static synchronized ConfigManager getInstance() {
        ConfigManager result;
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
            result = instance;
        }
        return result;
    }

    public static String getPlacementKey(TypedRating rating) {
        // The type "ads" is returned unchanged; any other type gets its value appended, so type
        // "x" with value 3 gives "x-3".
        return rating.type.equals("ads") ? rating.type : rating.type + "-" + rating.value;
    }

    public final boolean isDebugBuild() {
        // Either the debug flag or the pre-release flag is enough to return true.
        return this.buildInfo.getBoolean("build-debug") || this.buildInfo.getBoolean("build-pre-release");
    }
}
