package zalsavel;

import java.util.Map;

/**
 * String key-value settings. Writes and key checks report their results through Observable2.
 */
public interface SettingsStore {
    Map<String, String> getAllSettings();

    Observable2<Boolean> storeValue(String key, String value);

    Observable2<Boolean> hasKey(String key);
}
