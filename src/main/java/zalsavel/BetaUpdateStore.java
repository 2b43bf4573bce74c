/*
 * Stores one version string in the private "BetaPref" SharedPreferences under the "402_1cache" key
 * and reads it back. Both methods take their Context from AppComponentHolder, so that holder must
 * be set up first.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

public final class BetaUpdateStore {
    private static final Logger logger = Logger.createLogger().tag("UpdateBetaHelper").reset();

    public static void setBetaCache(String versionCode) {
        Context context = AppComponentHolder.instance.appComponent.getContext();

        SharedPreferences.Editor editor = context.getSharedPreferences("BetaPref", Context.MODE_PRIVATE).edit();
        editor.putString("402_1cache", versionCode);
        editor.apply();
    }

    public static String getBetaCache() {
        Context context = AppComponentHolder.instance.appComponent.getContext();

        // Returns null when nothing has been stored yet.
        return context.getSharedPreferences("BetaPref", Context.MODE_PRIVATE).getString("402_1cache", null);
    }
}
