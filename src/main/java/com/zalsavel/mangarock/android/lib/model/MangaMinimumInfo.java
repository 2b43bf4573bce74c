package com.zalsavel.mangarock.android.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity of one manga within one source: source id, manga id, name and author. fromJson and
 * toJson use the same keys, so toJson output reads back through fromJson.
 */
public class MangaMinimumInfo {

    /**
     * Source ID: id of the source that the manga belong to
     */
    private int mSourceId;

    /**
     * Manga ID in the source it belongs to
     */
    private int mMid;

    /**
     * Manga name
     */
    private String mName;

    /**
     * Author of the manga
     */
    private String mAuthor;

    public MangaMinimumInfo() {

    }

    /**
     * Every key is optional. Missing ids become 0 and a missing name or author becomes an empty
     * string, so no JSONException comes from these reads.
     */
    public static MangaMinimumInfo fromJson(final JSONObject json)
            throws JSONException {
        final MangaMinimumInfo minimumInfo = new MangaMinimumInfo();

        minimumInfo.setSourceId(json.optInt("msid"));
        minimumInfo.setMandId(json.optInt("mid"));
        minimumInfo.setName(json.optString("name"));
        minimumInfo.setAuthor(json.optString("author"));
        return minimumInfo;
    }

    /**
     * Get manga author
     *
     * @return {String}
     */
    public String getAuthor() {
        return mAuthor;
    }

    /**
     * Get manga id
     *
     * @return {int}
     */
    public int getMangaId() {
        return mMid;
    }

    /**
     * Get manga name
     *
     * @return {String}
     */
    public String getName() {
        return mName;
    }

    /**
     * Get source Id that contains manga.
     *
     * @return {int}
     */
    public int getSourceId() {
        return mSourceId;
    }

    /**
     * Update author of the manga
     *
     * @param {String} author new author
     */
    public void setAuthor(final String author) {
        mAuthor = author;
    }

    /**
     * Update manga id.
     *
     * @param {int} mid new id
     */
    public void setMandId(final int mid) {
        mMid = mid;
    }

    /**
     * Update manga name
     *
     * @param {String} name new name
     */
    public void setName(final String name) {
        mName = name;
    }

    /**
     * Update source id.
     *
     * @param {int} id new source id
     */
    public void setSourceId(final int id) {
        mSourceId = id;
    }

    /**
     * msid and mid are always written, as 0 when unset.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject result = new JSONObject();

        result.put("msid", mSourceId);
        result.put("mid", mMid);
        result.put("name", mName);
        result.put("author", mAuthor);

        return result;
    }
}
