package zalsavel;

import android.os.StrictMode;
import java.util.concurrent.Callable;

/**
 * Runs a preference read with the thread policy relaxed, then puts the caller's policy back (the preference readers and SharedPreferencesProvider); written from those callers.
 */
public final class StrictModeHelper {
    private StrictModeHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T execute(Callable<?> callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return (T) callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
