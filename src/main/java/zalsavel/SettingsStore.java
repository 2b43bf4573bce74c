/*
 * String settings store: a synchronous snapshot of all entries, plus Observable-returning store
 * and key checks.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.Map;

public interface SettingsStore {
    Map<String, String> getAllSettings();

    Observable<Boolean> storeValue(String key, String value);

    Observable<Boolean> hasKey(String key);
}
