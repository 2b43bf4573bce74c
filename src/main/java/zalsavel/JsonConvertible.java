package zalsavel;

import org.json.JSONException;
import org.json.JSONObject;

/** A model that reads itself from and writes itself to JSON. */
public interface JsonConvertible {
    Object fromJson(JSONObject json) throws JSONException;

    JSONObject toJson() throws JSONException;
}
