/*
 * Callable that reads one boolean preference each time it is called. The Boolean default is
 * unboxed, so a null default throws NullPointerException on call.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class PreferenceFlagCallable implements Callable {
    private final SharedPreferences prefs;
    private final String key;
    private final Boolean defaultValue;
    PreferenceFlagCallable(SharedPreferences prefs, String key, Boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        return this.prefs.getBoolean(this.key, this.defaultValue);
    }
}
