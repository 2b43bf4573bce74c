/*
 * Turns a JSON array string into ContentBase objects, choosing the Gson target class from each
 * element's objName field. Each element is re-serialized with toString and deserialized on its
 * own, and input order is kept.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectParser {
    public static List<ContentBase> parseObjects(String json) {
        List<ContentBase> list = null;
        try {
            Gson gson = new GsonBuilder().create();
            list = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // getString throws JSONException when objName is missing, and that makes the whole
                // result null instead of skipping one element. Elements whose name is neither user
                // nor object are skipped.
                String string = jsonObject.getString("objName");
                if (string.equals("user")) {
                    list.add(gson.fromJson(jsonObject.toString(), PushRequest.class));
                }
                if (string.equals("object")) {
                    list.add(gson.fromJson(jsonObject.toString(), ObjectResource.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
