/*
 * Storable manga summary with ids, name, author, oid, chapter count and completion state,
 * converted to and from org.json objects using matching keys.
 */
package zalsavel;

import org.json.JSONException;
import org.json.JSONObject;

public final class MangaInfo2 implements Storable {
    public int msid;
    public int mid;
    public String name;
    public String author;
    public String oid;
    public boolean completed;
    public int totalChapters;

    /**
     * json must be non-null, since optInt is called on it first; missing numbers read as 0.
     */
    public static MangaInfo2 fromJson(JSONObject json) throws JSONException {
        MangaInfo2 info = new MangaInfo2();
        info.msid = json.optInt("msid");
        info.mid = json.optInt("mid");
        // Missing or JSON null values become null instead of a string
        info.name = json != null && !JSONObject.NULL.equals(json.opt("name"))
                ? json.optString("name") : null;
        info.author = json != null && !JSONObject.NULL.equals(json.opt("author"))
                ? json.optString("author") : null;
        info.oid = json != null && !JSONObject.NULL.equals(json.opt("oid"))
                ? json.optString("oid") : null;
        info.totalChapters = json.optInt("total_chapter");
        // completed is the negation of "status": status true gives false, and a missing status
        // reads as false and so gives true.
        info.completed = !json.optBoolean("status");
        return info;
    }

    /**
     * Writes the same keys fromJson reads, including "total_chapter" and the inverted "status".
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msid", msid);
        jsonObject.put("mid", mid);
        // org.json's put drops a key whose value is null, so a null name is left out here and
        // fromJson reads it back as null.
        jsonObject.put("name", name);
        jsonObject.put("author", author);
        jsonObject.put("oid", oid);
        jsonObject.put("total_chapter", totalChapters);
        jsonObject.put("status", !completed);
        return jsonObject;
    }
}
