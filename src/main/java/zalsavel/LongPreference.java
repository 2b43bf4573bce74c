/*
 * Long-valued preference entry that writes and reads its value under getKey() in SharedPreferences
 * and reads it from JSON, falling back to the default held by PreferenceItem.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class LongPreference extends PreferenceItem {
    LongPreference(int tagId, String key, Long defaultValue) {
        super(tagId, key, defaultValue);
    }

    @Override
    public final void writeValue(SharedPreferences.Editor editor, Object value) {
        // The value must be a non-null Long, because unboxing a null throws.
        editor.putLong(this.getKey(), (Long) value);
    }

    @Override
    public final Object readFromJson(JSONObject value) {
        // optLong returns the default when the key is absent or its value is not a number.
        return value.optLong(this.getKey(), ((Long) this.getDefaultValue()).longValue());
    }

    @Override
    public final Object readFromPreferences(SharedPreferences preferences) {
        // The default must also be a non-null Long, since it is unboxed here and in readFromJson.
        return preferences.getLong(this.getKey(), (Long) this.getDefaultValue());
    }
}
