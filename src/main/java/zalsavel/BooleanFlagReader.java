/*
 * Reads a Boolean flag from SharedPreferences by running a PreferenceFlagCallable through
 * StrictModeHelper.execute. If anything throws, it logs a warning tagged "FlagDataUtils" and
 * returns defValue, which may itself be null.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanFlagReader extends TypeHolder<Boolean> {

    public static Boolean readBooleanFlag(
            SharedPreferences sharedPreferences,
            String name,
            Boolean defValue) {

        try {

            return StrictModeHelper
                    .execute(
                            new PreferenceFlagCallable(
                                    sharedPreferences,
                                    name,
                                    defValue));

        } catch (Exception e) {

            // String.valueOf turns a null message into "null", so the short message without a
            // suffix is used only when the message is the empty string.
            String errorMessage =
                    String
                            .valueOf(e.getMessage());

            Log.w("FlagDataUtils",
                    errorMessage.length() != 0
                            ? "Flag value not available, returning default: " + errorMessage
                            : new String("Flag value not available, returning default: "));
        }

        return defValue;
    }

}
