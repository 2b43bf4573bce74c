/*
 * A string-typed preference item that reads its value from SharedPreferences or a JSONObject and
 * writes it through an editor, using the key and default held by PreferenceItem.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class StringPreference extends PreferenceItem
{

    StringPreference(int id, String key, String defaultValue)
    {
        super(id, key, defaultValue);
    }

    @Override
    public final void writeValue(android.content.SharedPreferences.Editor editor, Object value)
    {
        editor.putString(getKey(), (String)value);
    }

    @Override
    public final Object readFromJson(JSONObject jsonobject)
    {
        // Returns the item's default when the JSON lacks the key.
        return jsonobject.optString(getKey(), (String)getDefaultValue());
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedpreferences)
    {
        return sharedpreferences.getString(getKey(), (String)getDefaultValue());
    }
}
