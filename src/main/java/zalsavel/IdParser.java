package zalsavel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts between JSON arrays/objects of ids and plain Java lists and maps.
 */
public final class IdParser {

    private IdParser() {
    }

    public static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static List<String> parseIds(JSONArray array) throws JSONException {
        return toStringList(array);
    }

    public static Map<String, String> parseMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.getString(key));
        }
        return map;
    }

    public static JSONArray encodeStrings(List<String> ids) {
        JSONArray array = new JSONArray();
        for (String id : ids) {
            array.put(id);
        }
        return array;
    }

    public static JSONArray encodeIntegers(List<Integer> ids) {
        JSONArray array = new JSONArray();
        for (Integer id : ids) {
            array.put(id);
        }
        return array;
    }
}
