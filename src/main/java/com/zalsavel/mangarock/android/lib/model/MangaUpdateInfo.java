package com.zalsavel.mangarock.android.lib.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import zalsavel.DatabaseModel;
import zalsavel.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store manga information about updating
 */
@DatabaseTable(tableName = MangaUpdateInfo.TABLE_NAME)
public class MangaUpdateInfo implements JsonConvertible, DatabaseModel {

    /**
     * Table name in database
     */
    public static final String TABLE_NAME = "MangaUpdate";

    /**
     * Column name of id field in database
     */
    public static final String COLUMN_ID = "_id";

    /**
     * Column name of chapter id list field in database.
     */
    public static final String COLUMN_CIDS = "cids";

    /**
     * Column name of updated time field in database.
     */
    public static final String COLUMN_TIME = "time";

    /**
     * Column name of source id field in database.
     */
    public static final String COLUMN_SOURCE_ID = "source_id";

    /**
     * Manga id
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int mangaId;

    /**
     * List of chapter ids
     */
    @DatabaseField(columnName = COLUMN_CIDS)
    private String cids;

    /**
     * Last updated time of this manga
     */
    @DatabaseField(columnName = COLUMN_TIME)
    private long lastUpdate;

    /**
     * Source id of this manga
     */
    @DatabaseField(columnName = COLUMN_SOURCE_ID)
    private int sourceId;

    /**
     * List of chapter ids
     */
    private List<Integer> chapterIds;

    public MangaUpdateInfo() {

    }

    /**
     * Keeps two forms of the chapter ids in step: the list and the comma-separated cids column.
     * For example, cids [12, 15, 20] gives the list 12, 15, 20 and the text "12,15,20". sourceId
     * is not read from JSON.
     */
    @Override
    public MangaUpdateInfo fromJson(final JSONObject json) throws JSONException {
        setMangaId(json.optInt("mid"));
        setLastUpdate(json.optLong("time"));

        final JSONArray jChapterIDs = json.optJSONArray("cids");

        if (jChapterIDs != null) {
            chapterIds = new ArrayList<Integer>();

            final StringBuilder strCids = new StringBuilder();
            final int chapters = jChapterIDs.length();
            for (int i = 0; i < chapters; i++) {
                try {
                    // An entry that getInt cannot read is skipped on its own; the remaining ids
                    // are still kept.
                    final Integer chapterID = jChapterIDs.getInt(i);
                    chapterIds.add(chapterID);
                    strCids.append(chapterID).append(",");
                } catch (final JSONException ignored) {
                }
            }
            if (strCids.length() > 0) {
                strCids.deleteCharAt(strCids.length() - 1);
                cids = strCids.toString();
            } else {
                chapterIds = null;
                cids = "";
            }
        } else {
            chapterIds = null;
            cids = "";
        }
        return this;
    }

    /**
     * Get list of chapter id
     *
     * @return {List<Integer>}
     */
    public List<Integer> getChapterIds() {
        // chapterIds is not a database field, so after a load only cids is set. The list is
        // rebuilt from it once and then cached. A piece that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        if (chapterIds == null && !TextUtils.isEmpty(cids)) {
            final String[] cidsArray = cids.split(",");
            if (cidsArray != null) {
                chapterIds = new ArrayList<Integer>();
                for (final String id : cidsArray) {
                    chapterIds.add(Integer.valueOf(id));
                }
            }

        }

        return chapterIds;
    }

    /**
     * Get last updated time
     *
     * @return {long}
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Get manga id
     *
     * @return {int}
     */
    public int getMangaId() {
        return mangaId;
    }

    /**
     * Get source id
     *
     * @return {int}
     */
    public int getSourceId() {
        return sourceId;
    }

    /**
     * Update chapter ids
     *
     * @param {List<Integer>} ids list of chapter ids
     */
    public void setChapterIds(final List<Integer> ids) {
        // Only the in-memory list changes; the stored cids text keeps its previous value.
        chapterIds = ids;
    }

    /**
     * Update last the manga has been updated
     *
     * @param {long} timestamp new timestamp
     */
    public void setLastUpdate(final long timestamp) {
        lastUpdate = timestamp;
    }

    /**
     * Update manga id
     *
     * @param {int} mangaId new manga id
     */
    public void setMangaId(final int mangaId) {
        this.mangaId = mangaId;
    }

    /**
     * Update source id
     *
     * @param {int} id new source id
     */
    public void setSourceId(final int id) {
        sourceId = id;
    }

    /**
     * Writes the same keys fromJson reads. cids is always present, as an empty array when there
     * are no ids. sourceId is not written.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject result = new JSONObject();
        result.put("mid", mangaId);
        result.put("time", lastUpdate);

        final JSONArray jsonCIDs = new JSONArray();
        // chapter ids may still only be stored in the comma-separated column
        final List<Integer> ids = getChapterIds();
        if (ids != null) {
            for (final int cid : ids) {
                jsonCIDs.put(cid);
            }
        }
        result.put("cids", jsonCIDs);

        return result;
    }

}
