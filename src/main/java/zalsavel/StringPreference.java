package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Reads and writes cast the value and the default to String, so any other type throws
 * ClassCastException.
 */
final class StringPreference extends PreferenceItem
{

    StringPreference(int i, String s, String s1)
    {
        super(i, s, s1);
    }

    @Override
    public final void writeValue(android.content.SharedPreferences.Editor editor, Object obj)
    {
        editor.putString(getKey(), (String)obj);
    }

    @Override
    public final Object readFromJson(JSONObject jsonobject)
    {
        return jsonobject.optString(getKey(), (String)getDefaultValue());
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedpreferences)
    {
        return sharedpreferences.getString(getKey(), (String)getDefaultValue());
    }
}
