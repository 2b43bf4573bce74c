/*
 * Reads a string flag from SharedPreferences through StrictModeHelper and
 * SharedPrefsValueCallable. Any exception is logged as a warning, and the caller's default is
 * returned instead.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class FlagReader
        extends TypeHolder<String> {
    public static String readFlag(SharedPreferences sharedPreferences, String key, String defaultValue) {
        String value;
        try {
            value = StrictModeHelper.execute(new SharedPrefsValueCallable(sharedPreferences, key, defaultValue));
        }
        catch (Exception exception) {
            // String.valueOf keeps the log line valid when the exception has no message.
            String message = String.valueOf(exception.getMessage());
            Log.w("FlagDataUtils", "Flag value not available, returning default: " + message);
            value = defaultValue;
        }
        return value;
    }
}
