package com.zalsavel.mangarock.android.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.DatabaseModel;
import zalsavel.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a chapter with ordered information
 */
@DatabaseTable(tableName = MangaChapter.TABLE_NAME)
public class MangaChapter implements DatabaseModel, JsonConvertible, Comparable<MangaChapter> {

    /**
     * Table name in database
     */
    public static final String TABLE_NAME = "MangaChapter";

    /**
     * Column name of order value in database
     */
    public static final String MANGA_CHAPTER_ORDER_COLUMN = "chapter_order";

    /**
     * Column name of unique id value in database
     */
    public static final String MANGA_CHAPTER_ID_COLUMN = "_id";

    /**
     * Column name of number of pages field in database
     */
    public static final String MANGA_CHAPTER_NUM_PAGES_COLUMN = "num_pages";

    /**
     * Column name of the id of parent manga field in database
     */
    public static final String MANGA_ID_COLUMN = "manga_id";

    /**
     * Column name of the title of chapter field in database
     */
    public static final String MANGA_CHAPTER_TITLE_COLUMN = "title";

    /**
     * Column name of the status of read field in database
     */
    public static final String MANGA_CHAPTER_READ_COLUMN = "read";

    /**
     * Unique id of this chapter.
     */
    @DatabaseField(columnName = MANGA_CHAPTER_ID_COLUMN, id = true)
    private int id;

    /**
     * Order of this chapter in a group of chapters from a source.
     */
    @DatabaseField(columnName = MANGA_CHAPTER_ORDER_COLUMN)
    private int order;

    /**
     * The number of images in this chapter.
     */
    @DatabaseField(columnName = MANGA_CHAPTER_NUM_PAGES_COLUMN)
    private int numPages;

    /**
     * Foreign key to the parent manga, indexed for lookups by manga_id. With foreignAutoRefresh,
     * ORMLite loads the full Manga whenever a chapter is read. canBeNull allows a chapter row with
     * no parent.
     */
    @DatabaseField(columnName = MangaChapter.MANGA_ID_COLUMN, canBeNull = true, foreign = true, foreignAutoRefresh = true, index = true)
    private com.zalsavel.mangarock.android.common.lib.model.Manga manga;

    /**
     * The title of this chapter.
     */
    @DatabaseField(columnName = MANGA_CHAPTER_TITLE_COLUMN)
    private String title;

    /**
     * A boolean saying whether the user has read this chapter or not.
     */
    @DatabaseField(columnName = MANGA_CHAPTER_READ_COLUMN)
    private boolean isRead;

    /**
     * Online id of this chapter.
     */
    @DatabaseField(columnName = "oid")
    private String oid;

    /**
     * Server time of the chapter's last update, in seconds; not stored.
     */
    private long lastUpdated;

    /**
     * No-argument constructor that ORMLite needs to create the rows it reads back.
     */
    public MangaChapter() {

    }

    /**
     * Only the id is set; order, pages and title stay 0 or null until filled in.
     */
    public MangaChapter(int id) {
        this.id = id;
    }

    /**
     * Compare this chapter with other chapter.
     *
     * @param {MangaChapter} chapter the chapter to compare
     * @returns -1 if this chapter is less than other, 1 if this chapter is larger and 0 if they have same order
     */
    @Override
    public int compareTo(final MangaChapter chapter) {
        // Compares explicitly instead of subtracting, so orders near Integer.MIN_VALUE or
        // MAX_VALUE cannot overflow. Only order is used: two chapters with the same order compare
        // as 0 whatever their id or title.
        if (order < chapter.order) {
            return -1;
        } else if (order > chapter.order) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Get chapter related information from database.
     *
     * @param {Cursor} cursor cursor to process
     * @returns {MangaChapter} current chapter object
     */
    public MangaChapter fromCursor(final Cursor cursor) {
        // Each column read here must be in the cursor's projection, since getColumnIndex returns
        // -1 for a missing one. The parent manga is not read and keeps its previous value.
        id = cursor.getInt(cursor.getColumnIndex(MANGA_CHAPTER_ID_COLUMN));
        title = cursor.getString(cursor.getColumnIndex(MANGA_CHAPTER_TITLE_COLUMN));
        order = cursor.getInt(cursor.getColumnIndex(MANGA_CHAPTER_ORDER_COLUMN));
        numPages = cursor.getInt(cursor.getColumnIndex(MANGA_CHAPTER_NUM_PAGES_COLUMN));
        // Read is stored as an integer; only 1 counts as read, so 0 or any other value gives
        // false.
        isRead = (cursor.getInt(cursor.getColumnIndex(MANGA_CHAPTER_READ_COLUMN)) == 1);

        return this;
    }

    /**
     * Initial chapter information from online data.
     *
     * @param {JSONObject} json json data
     * @exception {JSONException} including json errors
     */
    @Override
    public MangaChapter fromJson(final JSONObject json) throws JSONException {
        // Only cid is required and throws JSONException when absent. Missing total_pages and order
        // become 0, and a missing name becomes an empty string. Read status and parent manga are
        // left as they were.
        setNumPages(json.optInt("total_pages"));
        setOrder(json.optInt("order"));
        setId(json.getInt("cid"));
        setTitle(json.optString("name"));

        return this;
    }

    /**
     * Get unique id of this chapter.
     *
     * @return {int}
     */
    public int getId() {
        return id;
    }

    /**
     * Get stored parent manga
     *
     * @return {Manga} parent manga
     */
    public com.zalsavel.mangarock.android.common.lib.model.Manga getManga() {
        // May be null: neither fromJson nor fromCursor sets it, and the column allows null.
        return manga;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(final String oid) {
        this.oid = oid;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(final long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Get stored total number of pages of this chapter.
     *
     * @return {int}
     */
    public int getNumPages() {
        return numPages;
    }

    /**
     * Get stored order number of this chapter.
     *
     * @return {int}
     */
    public int getOrder() {
        return order;
    }

    /**
     * Get stored title of this chapter.
     *
     * @return {String}
     */
    public String getTitle() {
        return title;
    }

    /**
     * Display whether this chapter was read by user.
     *
     * @return {boolean}
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * Update unique id for this chapter.
     *
     * @param {int} id new id
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Update stored parent Manga object
     *
     * @param {Manga} manga new parent Manga object
     */
    public void setManga(final com.zalsavel.mangarock.android.common.lib.model.Manga manga) {
        this.manga = manga;
    }

    /**
     * Update total number of pages for this chapter.
     *
     * @param {int} pages new total number of pages
     */
    public void setNumPages(final int pages) {
        this.numPages = pages;
    }

    /**
     * Update order for this chapter.
     *
     * @param {int} order new order number
     */
    public void setOrder(final int order) {
        this.order = order;
    }

    /**
     * Update read status for this chapter.
     *
     * @param {boolean} isRead reading status
     */
    public void setRead(final boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Update title for this chapter.
     *
     * @param {String} title new title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public JSONObject toJson() throws JSONException {

        return null;
    }
}
