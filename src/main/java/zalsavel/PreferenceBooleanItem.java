/*
 * Boolean preference item that writes with putBoolean under getKey() and reads from
 * SharedPreferences or JSON, falling back to the default when the key is absent.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class PreferenceBooleanItem extends PreferenceItem {
    PreferenceBooleanItem(int i, String str, Boolean bool) {
        super(i, str, bool);
    }

    @Override
    public final void writeValue(SharedPreferences.Editor editor, Object obj) {
        editor.putBoolean(getKey(), ((Boolean) obj).booleanValue());
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optBoolean also falls back when the value is neither a boolean nor a "true"/"false"
        // string; a null default fails on unboxing.
        return Boolean.valueOf(jSONObject.optBoolean(getKey(), ((Boolean) getDefaultValue()).booleanValue()));
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return Boolean.valueOf(sharedPreferences.getBoolean(getKey(), ((Boolean) getDefaultValue()).booleanValue()));
    }
}
