/*
 * Reads an Integer flag through FlagReader.safe and a FlagSupplier built from the preferences and
 * key, keeping the default if that throws.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class FlagData extends TypeHolder<Integer> {

    public static Integer getFlag(SharedPreferences prefs, String key, Integer defaultValue) {
        try {
            defaultValue = FlagReader.safe(new FlagSupplier(prefs, key, defaultValue));
        } catch (Exception e) {
            String message = e.getMessage();
            // String.valueOf turns a null message into "null", so the length check treats only an
            // empty message as empty.
            message = String.valueOf(message);
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : new String("Flag value not available, returning default: "));
        }
        return defaultValue;
    }
}
