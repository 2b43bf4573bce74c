/*
 * Caches one SharedPreferences instance, created on the first request through StrictModeHelper and
 * returned on every later call.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider {
    private static SharedPreferences sharedPreferences = null;

    public static SharedPreferences getSharedPreferences(Context context) throws Exception {
        // Locking on the SharedPreferences class stops concurrent first calls from both creating
        // it; once set, later context arguments are ignored.
        synchronized (SharedPreferences.class) {
            if (sharedPreferences == null) {
                sharedPreferences = StrictModeHelper.execute(new SharedPreferencesCallable(context));
            }
            return sharedPreferences;
        }
    }
}
