package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongFlagReader extends TypeHolder<Long> {
    public static Long readLongFlag(SharedPreferences properties, String str, Long defaultValue) {
        Long valueOf;
        try {
            valueOf = StrictModeHelper.execute(new LongPrefCallable(properties, str, defaultValue));
        } catch (Exception e) {
            String valueOf2 = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", valueOf2.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf2) : new String("Flag value not available, returning default: "));
            valueOf = defaultValue;
        }
        return valueOf;
    }
}
