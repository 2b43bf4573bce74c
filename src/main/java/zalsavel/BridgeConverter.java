/*
 * Converts data between React Native bridge types and plain Java, Android Bundle and JSON forms.
 * Going out of the bridge, toJavaMap and arrayToObjects read each entry by its ReadableType and
 * call each other for nested values, while toBundle copies only flat values. Going into the
 * bridge, toWritableMap and toWritableArray serialize with the app's shared Gson and parse with
 * org.json. jsonToWritableMap and jsonToWritableArray then call each other to build the result.
 * Numbers become doubles everywhere except where toBundle stores them as ints.
 */
package zalsavel;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeConverter {

    /**
     * Builds an Object[] of the same length with positions kept: numbers become Double, maps
     * become HashMap through toJavaMap, and nested arrays become Object[] through recursion.
     */
    private static Object[] arrayToObjects(ReadableArray array) {
        Object[] objects = new Object[array.size()];
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    objects[i] = null;
                    break;
                case Boolean:
                    objects[i] = array.getBoolean(i);
                    break;
                case Number:
                    objects[i] = array.getDouble(i);
                    break;
                case String:
                    objects[i] = array.getString(i);
                    break;
                case Map:
                    objects[i] = toJavaMap(array.getMap(i));
                    break;
                case Array:
                    objects[i] = arrayToObjects(array.getArray(i));
                // Any other type leaves the slot at the null it was created with.
                default:
                    //do nothing
            }
        }

        return objects;
    }

    /**
     * Round trip through JSON: the Gson from AppComponentHolder, which must already be set up,
     * serializes the array, org.json parses it, and jsonToWritableArray copies it into the bridge
     * type.
     */
    public static WritableArray toWritableArray(Object[] objects) {
        Gson gson = AppComponentHolder.instance.appInjector.getGson();
        String jsonStr = gson.toJson(objects);
        WritableArray writableArray = null;
        try {
            writableArray = jsonToWritableArray(new JSONArray(jsonStr));
        } catch (JSONException exception) {
            // Malformed JSON leaves the result null.
        }
        return writableArray;
    }

    /**
     * Builds a new HashMap with the ReadableMap's keys. A JSON null keeps its key with a null
     * value, and maps and arrays at any depth are converted recursively.
     */
    public static Map<String, Object> toJavaMap(ReadableMap readableMap) {
        Map<String, Object> javaMap = new HashMap<>();
        for (ReadableMapKeySetIterator iter = readableMap.keySetIterator(); iter.hasNextKey(); ) {
            String key = iter.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case String:
                    javaMap.put(key, readableMap.getString(key));
                    break;
                case Boolean:
                    javaMap.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    javaMap.put(key, readableMap.getDouble(key));
                    break;
                case Null:
                    javaMap.put(key, null);
                    break;
                case Map:
                    javaMap.put(key, toJavaMap(readableMap.getMap(key)));
                    break;
                case Array:
                    javaMap.put(key, arrayToObjects(readableMap.getArray(key)));
                    break;
                default:
                    //do nothing
            }
        }

        return javaMap;
    }

    /**
     * Builds a flat Bundle in which only string, boolean and number values are copied.
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        for (ReadableMapKeySetIterator iter = readableMap.keySetIterator(); iter.hasNextKey(); ) {
            String key = iter.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // Numbers that are not integers are stored as doubles.
                    try {
                        // Whole values within int range are stored as ints, so a key may hold
                        // either an int or a double. Readers must handle both types.
                        double number = readableMap.getDouble(key);
                        // For 3.0 the cast gives 3, the test holds and putInt stores 3. For 2.5
                        // the cast gives 2, so putDouble is used. For 3e9 the cast saturates at
                        // Integer.MAX_VALUE, which differs, so it is stored as a double. NaN casts
                        // to 0 and also goes to putDouble.
                        if (number == (int) number) {
                            bundle.putInt(key, (int) number);
                        } else {
                            bundle.putDouble(key, number);
                        }
                    } catch (Exception e) {
                        // This second read is outside the try, so if getDouble itself threw, the
                        // same exception now leaves toBundle.
                        bundle.putDouble(key, readableMap.getDouble(key));
                    }
                    break;
                // Null, Map and Array values land here and are left out of the bundle.
                default:
                    //do nothing
            }
        }

        return bundle;
    }

    /**
     * Uses the same Gson and org.json round trip as toWritableArray. If the object does not
     * serialize to a JSON object, such as a String or null, the JSONObject constructor throws and
     * the result is null.
     */
    public static WritableMap toWritableMap(Object object) {
        Gson gson = AppComponentHolder.instance.appInjector.getGson();
        String jsonStr = gson.toJson(object);
        WritableMap writableMap = null;
        try {
            writableMap = jsonToWritableMap(new JSONObject(jsonStr));
        } catch (JSONException exception) {
            // Malformed JSON leaves the result null.
        }
        return writableMap;
    }

    /**
     * Copies each key of the JSONObject into a new WritableMap, recursing for nested objects and
     * arrays, so call depth follows nesting depth.
     */
    public static WritableMap jsonToWritableMap(JSONObject jsonObject) throws JSONException {
        WritableMap writableMap = Arguments.createMap();
        Iterator<String> iterator = jsonObject.keys();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            Object obj = jsonObject.get(key);
            // Both number branches store a double, so a JSON integer 5 reaches the bridge as 5.0.
            if (obj instanceof Float || obj instanceof Double ) {
                writableMap.putDouble(key, jsonObject.getDouble(key));
            } else if (obj instanceof Number) {
                writableMap.putDouble(key, jsonObject.getDouble(key));
            } else if (obj instanceof String) {
                writableMap.putString(key, jsonObject.getString(key));
            } else if (obj instanceof JSONObject) {
                writableMap.putMap(key, jsonToWritableMap(jsonObject.getJSONObject(key)));
            } else if (obj instanceof JSONArray) {
                writableMap.putArray(key, jsonToWritableArray(jsonObject.getJSONArray(key)));
            } else if (obj instanceof Boolean) {
                writableMap.putBoolean(key, jsonObject.getBoolean(key));
            } else if (obj == JSONObject.NULL) {
               writableMap.putNull(key);
            }
        }
        return writableMap;
    }

    /**
     * Array counterpart of jsonToWritableMap with the same type rules, pushing elements in index
     * order.
     */
    private static WritableArray jsonToWritableArray(JSONArray value) throws JSONException {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < value.length(); i++) {
            Object obj = value.get(i);
            if (obj instanceof Float || obj instanceof Double) {
                array.pushDouble(value.getDouble(i));
            } else if (obj instanceof Number) {
                array.pushDouble(value.getDouble(i));
            } else if (obj instanceof String) {
                array.pushString(value.getString(i));
            } else if (obj instanceof JSONObject) {
                array.pushMap(jsonToWritableMap(value.getJSONObject(i)));
            } else if (obj instanceof JSONArray) {
                array.pushArray(jsonToWritableArray(value.getJSONArray(i)));
            } else if (obj instanceof Boolean) {
                array.pushBoolean(value.getBoolean(i));
            } else if (obj == JSONObject.NULL) {
                array.pushNull();
            }
        }
        return array;
    }
}
