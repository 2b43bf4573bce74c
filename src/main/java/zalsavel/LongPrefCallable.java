/*
 * Callable that reads a long preference, returning the stored value for key or the given default;
 * it is intended to run on whatever executor the caller chooses.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class LongPrefCallable implements Callable {
    private final SharedPreferences preferences;
    private final String key;
    private final Long defaultValue;

    LongPrefCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // defaultValue is unboxed, so a null default throws NullPointerException; a non-long value
        // stored under the key makes getLong throw ClassCastException.
        return this.preferences.getLong(this.key, this.defaultValue);
    }
}
