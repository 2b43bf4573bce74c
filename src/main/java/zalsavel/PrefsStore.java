/*
 * Opens a named private SharedPreferences file from the app component's context at construction.
 * It adds a long getter that also accepts int-stored values and a Gson-based object getter. The
 * preferences field is public, so callers can also read and write the store directly.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class PrefsStore {
    public SharedPreferences preferences;
    private Gson gson = new Gson();

    public PrefsStore(String name) {
        this.preferences = AppComponentHolder3.instance.appComponent.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * getLong throws ClassCastException when the key holds an int, so the int is read instead,
     * with the default narrowed to int.
     */
    public final long getLongSafe(String key, long defaultValue) {
        long v;
        try {
            v = this.preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            v = this.preferences.getInt(key, Long.valueOf(defaultValue).intValue());
        }
        return v;
    }

    /**
     * Returns defValue for a missing or empty key, or when parsing throws JsonSyntaxException.
     */
    public final Object getObject(Gson gson, String key, Class clz, Object defValue) {
        Object result = defValue;
        String strValue = preferences.getString(key, null);
        if (!TextUtils.isEmpty(strValue)) {
            try {
                result = gson.fromJson(strValue, clz);
            } catch (JsonSyntaxException e) {
                //do nothing
            }
        }
        return result;
    }
}
