/*
 * Holds one notification's id, action, type, title, body and read flag. fromJson reads them from
 * an object with "data" and "alert" sub-objects and an optional "local" sub-object, and toJson
 * writes the same shape back. toJson always includes "local", so the read flag survives a round
 * trip. mergeLocalFields copies only the read flag from another instance.
 */
package com.zalsavel.mangarock.android.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

public class News {

    protected boolean mIsRead;

    protected String mId;

    protected String mAction;

    protected String mType;

    protected String mTitle;

    protected String mBody;

    public News fromJson(final JSONObject json) throws JSONException {
        // getString and getJSONObject throw JSONException when "pid", "data", "alert" or their
        // listed keys are absent, so those are required; only "local" is optional.
        setId(json.getString("pid"));

        // data
        final JSONObject object = json.getJSONObject("data");
        setAction(object.getString("action"));
        setType(object.getString("type"));

        // alert
        final JSONObject alert = json.getJSONObject("alert");
        setBody(alert.getString("body"));
        setTitle(alert.getString("title"));

        // Without a "local" object the read flag keeps its current value, which is false on a new
        // instance.
        if (json.has("local")) {
            final JSONObject local = json.getJSONObject("local");
            // optBoolean treats a missing "isRead" as false, so the news counts as unread.
            setIsRead(local.optBoolean("isRead"));
        }
        return this;
    }

    public String getAction() {
        return mAction;
    }

    public String getBody() {
        return mBody;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public boolean isRead() {
        return mIsRead;
    }

    /**
     * Merge read status from other news.
     *
     * @param {News} newsdata data to merge with
     */
    public void mergeLocalFields(final News newsdata) {
        // Only the read state is taken; id, action, type, title and body stay as they are on this
        // instance.
        setIsRead(newsdata.isRead());
    }

    public void setAction(final String action) {
        mAction = action;
    }

    public void setBody(final String body) {
        mBody = body;
    }

    public void setId(final String mId) {
        this.mId = mId;
    }

    public void setIsRead(final boolean mIsRead) {
        this.mIsRead = mIsRead;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public void setType(final String type) {
        mType = type;
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject result = new JSONObject();
        result.put("pid", getId());

        // data
        final JSONObject data = new JSONObject();
        data.put("action", getAction());
        data.put("type", getType());
        result.put("data", data);

        // alert
        final JSONObject alert = new JSONObject();
        alert.put("body", getBody());
        alert.put("title", getTitle());
        result.put("alert", alert);

        // local
        final JSONObject local = new JSONObject();
        local.put("isRead", isRead());
        result.put("local", local);

        return result;
    }
}
