/*
 * Reads a Long flag from SharedPreferences via StrictModeHelper; any exception from that read is
 * logged as a warning and the caller's default is returned instead.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongFlagReader extends TypeHolder<Long> {
    public static Long readLongFlag(SharedPreferences properties, String key, Long defaultValue) {
        Long value;
        try {
            value = StrictModeHelper.execute(new LongPrefCallable(properties, key, defaultValue));
        } catch (Exception e) {
            // String.valueOf maps a null message to the text null, so concat never receives null.
            String message = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : new String("Flag value not available, returning default: "));
            value = defaultValue;
        }
        return value;
    }
}
