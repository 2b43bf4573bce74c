/*
 * Static read and write helpers over the app's preferences, looked up through
 * AppComponentHolder3.instance.appComponent on every call. Primitive values use the component's
 * getSharedPreferences(). The map, string-list and object helpers use PreferenceManager's default
 * preferences for the component's context, so a value written through one group need not be
 * visible through the other. Writes use apply(), which updates memory at once and persists
 * asynchronously. Composite values are stored as strings: int lists as comma-joined text, maps and
 * string lists as JSON, and objects as Gson JSON.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrefUtils {
  private static Gson gson = new Gson();

  public static boolean contains(String key) {
    return AppComponentHolder3.instance.appComponent.getSharedPreferences().contains(key);
  }

  public static void remove(String key) {
    AppComponentHolder3.instance.appComponent.getSharedPreferences().edit().remove(key).apply();
  }

  public static void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = AppComponentHolder3.instance.appComponent.getSharedPreferences().edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  public static boolean getBoolean(String key, boolean defVal) {
    return AppComponentHolder3.instance.appComponent.getSharedPreferences().getBoolean(key, defVal);
  }

  public static void putInt(String key, int value) {
    SharedPreferences.Editor editor = AppComponentHolder3.instance.appComponent.getSharedPreferences().edit();
    editor.putInt(key, value);
    editor.apply();
  }

  public static int getInt(String key, int defVal) {
    return AppComponentHolder3.instance.appComponent.getSharedPreferences().getInt(key, defVal);
  }

  public static void putLong(String key, long value) {
    SharedPreferences.Editor editor = AppComponentHolder3.instance.appComponent.getSharedPreferences().edit();
    editor.putLong(key, value);
    editor.apply();
  }

  /**
   * getLong throws ClassCastException when the key holds an int, so the int is read instead. The
   * default is then narrowed to int, so 2147483648L becomes -2147483648.
   */
  public static long getLong(String key, long defVal) {
    long result;
    SharedPreferences pref = AppComponentHolder3.instance.appComponent.getSharedPreferences();
    try {
      result = pref.getLong(key, defVal);
    } catch (ClassCastException exc) {
      result = pref.getInt(key, Long.valueOf(defVal).intValue());
    }
    return result;
  }

  public static void putFloat(String key, float value) {
    SharedPreferences.Editor editor = AppComponentHolder3.instance.appComponent.getSharedPreferences().edit();
    editor.putFloat(key, value);
    editor.apply();
  }

  public static float getFloat(String key, float defVal) {
    return AppComponentHolder3.instance.appComponent.getSharedPreferences().getFloat(key, defVal);
  }

  public static void putString(String key, String value) {
    SharedPreferences.Editor editor = AppComponentHolder3.instance.appComponent.getSharedPreferences().edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static String getString(String key, String defVal) {
    return AppComponentHolder3.instance.appComponent.getSharedPreferences().getString(key, defVal);
  }

  /**
   * Joins items with commas, so [1, 22, 3] is stored as 1,22,3. An empty list is stored as an
   * empty string, and a null element becomes the text null.
   */
  public static void putIntList(String key, List<Integer> items) {
    StringBuilder value = new StringBuilder();
    for (Integer itm : items)
      value.append(itm).append(",");
    // Drops the trailing comma added after the last item, if any.
    if (value.length() > 0)
      value.deleteCharAt(value.length() - 1);
    putString(key, value.toString());
  }

  /**
   * Returns null when the key is absent, and otherwise parses each comma-separated item. A
   * non-numeric item throws NumberFormatException.
   */
  public static List<Integer> getIntList(String key) {
    List<Integer> result = null;
    String data = AppComponentHolder3.instance.appComponent.getSharedPreferences().getString(key, null);
    if (data != null) {
      // Splitting an empty string gives one empty item that parseInt would reject, so empty data
      // maps to no items.
      String[] items = data.isEmpty() ? new String[0] : data.split(",");
      result = new ArrayList<>(items.length);
      for (String item : items) {
        result.add(Integer.parseInt(item));
      }
    }
    return result;
  }

  /**
   * Stores the map as a JSON object string. A map entry with a null value is left out by
   * JSONObject.put. A null map stores null, which the editor treats as removing the key.
   */
  public static void putStringMap(String key, Map<String, String> value) {
    SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).edit();
    if (value != null) {
      JSONObject jsonObject = new JSONObject();
      for (String k : value.keySet()) {
        try {
          jsonObject.put(String.valueOf(k), value.get(k));
        } catch (JSONException e1) {
          //do nothing
        }
      }
      e.putString(key, jsonObject.toString());
    } else {
      e.putString(key, null);
    }
    e.apply();
  }

  /**
   * Parses the stored JSON object into a new HashMap. It returns null when the key is missing,
   * empty or not valid JSON. Non-string values come back in their string form, and entries that
   * fail to read are skipped.
   */
  public static Map<String, String> getStringMap(String key, Map<String, String> defaultValue) {
    Map<String, String> result = null;
    String strValue = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).getString(key, null);
    if (!TextUtils.isEmpty(strValue)) {
      try {
        JSONObject jsonObject = new JSONObject(strValue);
        Iterator<String> iter = jsonObject.keys();
        result = new HashMap<>();
        while (iter.hasNext()) {
          String k = iter.next();
          try {
            result.put(k, jsonObject.getString(k));
          } catch (JSONException e) {
            //do nothing
          }
        }
      } catch (JSONException e) {
        //do nothing
      }
    }
    return result;
  }

  /**
   * Stores the list as a JSON array string. A null list throws before the editor is changed.
   */
  public static void putStringList(String key, List<String> value) {
    SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).edit();
    JSONArray jsonArray = new JSONArray();
    for (String item : value) {
      jsonArray.put(item);
    }
    e.putString(key, jsonArray.toString());
    e.apply();
  }

  /**
   * Items are collected in a separate list that is assigned only after every element is read. A
   * failure part way through therefore gives null, not a partial list.
   */
  public static List<String> getStringList(String key, List<String> defaultList) {
    List<String> result = null;
    String strValue = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).getString(key, null);
    if (!TextUtils.isEmpty(strValue)) {
      try {
        JSONArray jsonArray = new JSONArray(strValue);
        List<String> items = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
          items.add(jsonArray.getString(i));
        }
        result = items;
      } catch (JSONException e) {
        //do nothing
      }
    }
    return result;
  }

  /**
   * Uses the Gson passed in, so reads must use a Gson configured the same way.
   */
  public static void putObject(Gson gson, String key, Object data) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).edit();
    editor.putString(key, gson.toJson(data));
    editor.apply();
  }

  /**
   * Returns defValue when the key is missing or empty, or when parsing throws JsonSyntaxException.
   */
  public static Object getObject(Gson gson, String key, Class clz, Object defValue) {
    Object result = defValue;
    String strValue = PreferenceManager.getDefaultSharedPreferences(AppComponentHolder3.instance.appComponent.getContext()).getString(key, null);
    if (!TextUtils.isEmpty(strValue)) {
      try {
        // Only JsonSyntaxException is caught. Other exceptions from fromJson reach the caller.
        result = gson.fromJson(strValue, clz);
      } catch (JsonSyntaxException e) {
        //do nothing
      }
    }
    return result;
  }
}
