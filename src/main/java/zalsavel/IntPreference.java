/*
 * Stores one integer setting under the key and default given to the constructor, writing it
 * through a SharedPreferences editor and reading it back from SharedPreferences or a JSON object.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class IntPreference extends PreferenceItem {

    @Override
    public final void writeValue(SharedPreferences.Editor editor, Object value) {
        Integer intValue = (Integer) value;
        editor.putInt(this.getKey(), intValue);
    }

    @Override
    public final Object readFromJson(JSONObject json) {
        // A missing key falls back to the default, which must be an Integer or the cast throws.
        return json.optInt(this.getKey(), ((Integer) this.getDefaultValue()).intValue());
    }

    @Override
    public final Object readFromPreferences(SharedPreferences preferences) {
        return preferences.getInt(this.getKey(), (Integer) this.getDefaultValue());
    }

    IntPreference(int id, String key, Integer defaultValue) {
        super(id, key, defaultValue);
    }
}
