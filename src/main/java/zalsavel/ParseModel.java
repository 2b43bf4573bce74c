package zalsavel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model converted to and from its cloud-sync JSON form.
 */
public interface ParseModel {
    Object fromParseJson(JSONObject json) throws JSONException;

    JSONObject toParseJson() throws JSONException;
}
