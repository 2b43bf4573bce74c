/*
 * Float-typed preference entry. It writes and reads its value under getKey() in SharedPreferences
 * and can also read it from a JSON object, falling back to the default value.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class FloatPreference extends PreferenceItem {
    FloatPreference(int key, String name, Float defaultValue) {
        super(key, name, defaultValue);
    }

    @Override
    public final void writeValue(SharedPreferences.Editor editor, Object value) {
        // value must be a Float; any other type throws ClassCastException.
        editor.putFloat(this.getKey(), (Float) value);
    }

    @Override
    public final Object readFromJson(JSONObject json) {
        // optDouble returns a double, narrowed here to float. A missing key or a non-numeric value
        // yields the default.
        return (float) json.optDouble(this.getKey(), (Float) this.getDefaultValue());
    }

    @Override
    public final Object readFromPreferences(SharedPreferences prefs) {
        return prefs.getFloat(this.getKey(), (Float) this.getDefaultValue());
    }
}
