/*
 * Puts off one SharedPreferences string read until call(), so the value returned is the one stored
 * at call time, not at construction; a missing key yields the given default.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class SharedPrefsValueCallable implements Callable<String> {
    private final String $defaultValue;
    private final String $key;
    private final SharedPreferences $preferences;
    SharedPrefsValueCallable(final SharedPreferences $preferences, final String $key, final String $defaultValue) {
        this.$preferences = $preferences;
        this.$key = $key;
        this.$defaultValue = $defaultValue;
    }
    @Override
    public final String call() throws Exception {
        return this.$preferences.getString(this.$key, this.$defaultValue);
    }
}
