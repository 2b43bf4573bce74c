/*
 * Mutable notification record converted to and from an org.json object: top-level pid and psid, a
 * data object with action, type and oid, an alert object with body and title, and a local object
 * with the isRead flag. fromJson fills this instance in place and returns it; toJson builds a
 * fresh object with the same layout.
 */
package zalsavel;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPayload {

    protected String pid;
    protected String title;
    protected String action;
    protected String type;
    protected String body;
    protected String psid;
    protected String oid;
    protected boolean isRead;

    /**
     * pid, data, alert, action, type, body and title are required, and a missing one throws
     * JSONException; psid and oid fall back to an empty string. Fields set before a throw keep
     * their new values.
     */
    public NotificationPayload fromJson(JSONObject jsonObject) throws JSONException {
        this.pid = jsonObject.getString("pid");
        this.psid = jsonObject.optString("psid");
        JSONObject dataObject = jsonObject.getJSONObject("data");
        this.action = dataObject.getString("action");
        this.type = dataObject.getString("type");
        this.oid = dataObject.optString("oid");

        JSONObject alertObject = jsonObject.getJSONObject("alert");
        this.body = alertObject.getString("body");
        this.title = alertObject.getString("title");

        // isRead is changed only when local is present; in that case a missing isRead key reads as
        // false.
        if (jsonObject.has("local")) {
            this.isRead = jsonObject.getJSONObject("local").optBoolean("isRead");
        }

        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // put drops a key whose value is null, so a null pid is left out of the output, and
        // fromJson would throw on that output.
        jsonObject.put("pid", this.pid);
        jsonObject.put("psid", this.psid);

        JSONObject dataObject = new JSONObject();
        dataObject.put("action", action);
        dataObject.put("type", type);
        dataObject.put("oid", oid);
        jsonObject.put("data", dataObject);

        JSONObject alertObject = new JSONObject();
        alertObject.put("body", body);
        alertObject.put("title", title);
        jsonObject.put("alert", alertObject);

        // local is always written, so reading the output back with fromJson restores isRead.
        JSONObject localObject = new JSONObject();
        localObject.put("isRead", isRead);
        jsonObject.put("local", localObject);
        return jsonObject;
    }

    /**
     * Copies only the read flag from another instance; old must not be null.
     */
    public final void copyRead(NotificationPayload old) {
        this.isRead = old.isRead;
    }

    public final String getPid() {
        return this.pid;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getPsid() {
        return this.psid;
    }

    public final void setPsid(String psid) {
        this.psid = psid;
    }

    public final String getOid() {
        return this.oid;
    }

    public final void setOid(String oid) {
        this.oid = oid;
    }
}
