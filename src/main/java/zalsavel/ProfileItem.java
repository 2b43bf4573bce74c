package zalsavel;

import com.parse.ParseUser;

import org.json.JSONObject;

/**
 * One record of the account's history lists (rock transactions, invites) as a JSON object; for an
 * invite, user is the invited friend once resolved.
 */
public class ProfileItem {
    public ParseUser user;
    private final JSONObject data;

    public ProfileItem(JSONObject data) {
        this.data = data;
    }

    /** The object under key, or null when missing or not an object. */
    public JSONObject getJSONObject(String key) {
        return data.optJSONObject(key);
    }

    /** The text under key, or null when missing. */
    public String getString(String key) {
        return data.optString(key, null);
    }

    /** The number under key, or 0 when missing. */
    public int getInt(String key) {
        return data.optInt(key);
    }
}
