package zalsavel;

import android.util.Log;
import java.util.Locale;

/**
 * Verbose log lines of the message and image code (AbstractMessageHandler, DownsampleUtil), written only when the tag is loggable at verbose level; written from those callers.
 */
public final class Log2 {
    private Log2() {
    }

    public static void log(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void logFormatted(String tag, String format, Object... args) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, String.format(Locale.US, format, args));
        }
    }
}
