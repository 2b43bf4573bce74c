/*
 * Holds one reading-history entry per manga (last chapter and page read, when, display names and
 * thumbnail) and moves it between three forms: an ORMLite table row, an Android Cursor row, and a
 * JSON object keyed by short field names. fromCursor and fromParseJson fill an instance through
 * the setters. save writes it through the shared cache store, and toParseJson emits it back as
 * JSON. The JSON carries the read time in seconds while the object keeps milliseconds, so the two
 * JSON methods scale by 1000 in opposite directions.
 */
package com.zalsavel.mangarock.android.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.logs.ILogger;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.logs.Logger;

import zalsavel.DataStore;
import zalsavel.DbEntity;
import zalsavel.ParseModel;
import zalsavel.Storable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = RecentManga.TABLE_NAME)
public class RecentManga implements DbEntity, ParseModel, Storable {
    // Table name
    public static final String TABLE_NAME = "RecentManga";

    // Local column names
    public static final String COLUMN_CHAP_ID = "chap_id";
    public static final String COLUMN_CHAP_NAME = "chap_name";
    public static final String COLUMN_CURRENT_PAGE = "current_page";
    public static final String COLUMN_MANGA_ID = "_id";
    public static final String COLUMN_MANGA_NAME = "manga_name";
    public static final String COLUMN_READ_TIME = "read_time";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_THUMBNAIL_URL = "thumbnail";

    // Parse column names
    public static final String PARSE_CHAPTER_ID_FIELD = "cid";
    public static final String PARSE_CHAPTER_NAME_FIELD = "cname";
    public static final String PARSE_MANGA_ID_FIELD = "mid";
    public static final String PARSE_MANGA_NAME_FIELD = "mname";
    public static final String PARSE_PAGE_NUMBER_FIELD = "pageno";
    public static final String PARSE_READ_TIME_FIELD = "time";
    public static final String PARSE_SOURCE_ID_FIELD = "msid";
    public static final String PARSE_THUMBNAIL_URL_FIELD = "thumbnail";

    private static final String TAG = "RecentManga";
    private static final ILogger LOG = Logger.getLogger();

    @DatabaseField(columnName = COLUMN_CHAP_ID)
    private int chapId;

    @DatabaseField(columnName = COLUMN_CHAP_NAME)
    private String chapName;

    @DatabaseField(columnName = COLUMN_CURRENT_PAGE)
    private int currentPage;

    /**
     * Primary key of the table, so save replaces any existing row for the same manga instead of
     * adding a second one, and the history keeps at most one entry per manga.
     */
    @DatabaseField(columnName = COLUMN_MANGA_ID, id = true)
    private int mangaId;

    @DatabaseField(columnName = COLUMN_MANGA_NAME)
    private String mangaName;

    /**
     * Milliseconds; fromParseJson converts the JSON seconds value into this unit.
     */
    @DatabaseField(columnName = COLUMN_READ_TIME)
    private long readTime;

    @DatabaseField(columnName = COLUMN_SOURCE_ID)
    private int sourceId;

    @DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
    private String thumbnailUrl;

    /**
     * Builds a new entry from the row the cursor is positioned on, looking each column up by name
     * so the query's column order does not matter. The cursor must already be on a valid row, and
     * it is neither moved nor closed here.
     */
    public static RecentManga fromCursor(Cursor cur) {
        RecentManga mRecent = new RecentManga();
        mRecent.setChapId(cur.getInt(cur.getColumnIndex(COLUMN_CHAP_ID)));
        mRecent.setChapName(cur.getString(cur.getColumnIndex(COLUMN_CHAP_NAME)));
        mRecent.setMangaId(cur.getInt(cur.getColumnIndex(COLUMN_MANGA_ID)));
        mRecent.setMangaName(cur.getString(cur.getColumnIndex(COLUMN_MANGA_NAME)));
        mRecent.setReadTime(cur.getLong(cur.getColumnIndex(COLUMN_READ_TIME)));
        mRecent.setSourceId(cur.getInt(cur.getColumnIndex(COLUMN_SOURCE_ID)));
        mRecent.setThumbnailUrl(cur.getString(cur.getColumnIndex(COLUMN_THUMBNAIL_URL)));
        mRecent.setCurrentPage(cur.getInt(cur.getColumnIndex(COLUMN_CURRENT_PAGE)));
        return mRecent;
    }

    public int getChapId() {
        return chapId;
    }

    public String getChapName() {
        return chapName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Writes through the ORMLite-backed cache singleton with createOrUpdate keyed on mangaId.
     * Returns false only when no cache instance exists, in which case nothing is written.
     */
    public boolean save() {
        DataStore mDataStore = (DataStore) OrmliteCacheServiceImpl.getInstance();
        if (mDataStore != null) {
            mDataStore.createOrUpdate(this);
            return true;
        } else {
            return false;
        }
    }

    public void setChapId(int chapId) {
        this.chapId = chapId;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Two entries match when manga id, chapter id and page agree; names, source, thumbnail and
     * read time are ignored, so the same position read at different times compares equal. other
     * must be non-null, and because the parameter is RecentManga this is not the equals(Object)
     * that collections call.
     */
    public boolean equals(RecentManga other) {
        return mangaId == other.getMangaId() && chapId == other.getChapId() && currentPage == other.getCurrentPage();
    }

    @Override
    public RecentManga fromParseJson(JSONObject object) throws JSONException {
        // Ids, source, page and time are required: getInt or getLong throws JSONException when a
        // key is absent or not numeric, and fields set before that point stay changed on this
        // instance.
        setChapId(object.getInt(PARSE_CHAPTER_ID_FIELD));
        setMangaId(object.getInt(PARSE_MANGA_ID_FIELD));
        setSourceId(object.getInt(PARSE_SOURCE_ID_FIELD));

        // Optional text fields fall back to an empty string both when the key is missing (the
        // optString default) and when it holds JSON null, so names and thumbnail are never null
        // after parsing.
        String mangaName = object != null ? (JSONObject.NULL.equals(object.opt(PARSE_MANGA_NAME_FIELD)) ? "" : object.optString(PARSE_MANGA_NAME_FIELD)) : "";
        setMangaName(mangaName);
        String chapName = object != null ? (JSONObject.NULL.equals(object.opt(PARSE_CHAPTER_NAME_FIELD)) ? "" : object.optString(PARSE_CHAPTER_NAME_FIELD)) : "";
        setChapName(chapName);

        setCurrentPage(object.getInt(PARSE_PAGE_NUMBER_FIELD));
        // Seconds to milliseconds, e.g. a time of 1500 becomes 1500000.
        setReadTime(1000L * object.getLong(PARSE_READ_TIME_FIELD));

        String thumbnail = object != null ? (JSONObject.NULL.equals(object.opt(PARSE_THUMBNAIL_URL_FIELD)) ? "" : object.optString(PARSE_THUMBNAIL_URL_FIELD)) : "";
        setThumbnailUrl(thumbnail);

        return this;
    }

    @Override
    public JSONObject toParseJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(PARSE_CHAPTER_ID_FIELD, chapId);
        obj.put(PARSE_MANGA_ID_FIELD, mangaId);
        obj.put(PARSE_SOURCE_ID_FIELD, sourceId);
        obj.put(PARSE_MANGA_NAME_FIELD, mangaName);
        obj.put(PARSE_CHAPTER_NAME_FIELD, chapName);
        obj.put(PARSE_PAGE_NUMBER_FIELD, currentPage);
        // Integer division truncates to whole seconds, e.g. 1500999 ms is sent as 1500, so
        // sub-second precision is lost on a round trip.
        obj.put(PARSE_READ_TIME_FIELD, readTime / 1000);
        obj.put(PARSE_THUMBNAIL_URL_FIELD, thumbnailUrl);
        return obj;
    }
}
