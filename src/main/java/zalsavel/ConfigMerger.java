package zalsavel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges two provider settings objects (written from ProviderRegistry2): keys of the first are
 * kept, keys only the second has are added to the first.
 */
final class ConfigMerger {
    static JSONObject merge(JSONObject main, JSONObject secondary) {
        if (main == null && secondary == null) {
            return new JSONObject();
        }
        if (main == null) {
            return secondary;
        }
        if (secondary == null) {
            return main;
        }
        try {
            Iterator<String> keys = secondary.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!main.has(key)) {
                    main.put(key, secondary.get(key));
                }
            }
        } catch (JSONException e) {
            Logger2.error("Could not merge provider settings", e);
        }
        return main;
    }
}
