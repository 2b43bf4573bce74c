/*
 * Records, per manga id, the time of its last update and the ids of its updated chapters in the
 * MangaUpdate table. The chapter ids are kept in two forms: as the comma-joined cids column that
 * ORMLite stores, and as the chapterIds list. populateFromJson fills both, and getChapterIds
 * rebuilds the list from cids when only the column is set. sourceId is not read from JSON.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import zalsavel.Storable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "MangaUpdate")
public class MangaUpdateInfo implements Storable {
    @DatabaseField(columnName = "_id", id = true)
    private int mangaId;

    @DatabaseField(columnName = "oid")
    private String oid;

    @DatabaseField(columnName = "source_id")
    private int sourceId;

    @DatabaseField(columnName = "time")
    private long lastUpdate;

    @DatabaseField(columnName = "cids")
    private String cids;

    /**
     * In-memory form of cids; not stored as a column.
     */
    private List<Integer> chapterIds;

    /**
     * Reads "mid", "oid" and "time"; an absent or JSON-null oid becomes null, and missing numbers
     * become 0.
     */
    public final MangaUpdateInfo populateFromJson(JSONObject json) throws JSONException {
        setMangaId(json.optInt("mid"));
        setOid(!JSONObject.NULL.equals(json.opt("oid")) ? json.optString("oid") : null);
        setLastUpdate(json.optLong("time"));
        JSONArray array = json.optJSONArray("cids");
        if (array != null) {
            chapterIds = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                try {
                    // An entry that getInt cannot read as a number is skipped, e.g. [12,"x",15]
                    // keeps 12 and 15 and gives cids "12,15".
                    int cId = array.getInt(i);
                    chapterIds.add(cId);
                    sb.append(cId).append(",");
                } catch (JSONException e) {
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                cids = sb.toString();
            } else {
                chapterIds = null;
                cids = "";
            }
        } else {
            cids = "";
            chapterIds = null;
        }
        return this;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<Integer> getChapterIds() {
        // Builds and caches the list only when none is cached and cids has text, e.g. "12,15"
        // gives [12, 15]; Integer.valueOf throws NumberFormatException on a non-numeric part.
        // Empty cids returns null.
        if (chapterIds == null && !TextUtils.isEmpty(cids)) {
            String[] array = cids.split(",");
            if (array != null) {
                chapterIds = new ArrayList<>();
                for (String id : array) {
                    chapterIds.add(Integer.valueOf(id));
                }
            }
        }
        return chapterIds;
    }

    /**
     * Changes only the cached list; the cids column is not updated.
     */
    public void setChapterIds(List<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
