/*
 * Stores, one row per manga id, the manga's reading position for the recent list: the last
 * chapter, page and read time. It also keeps the name, aliases, thumbnail and source id copied
 * from a Manga. Instances come from the Manga constructor, from fromCursor for a raw query row, or
 * from ORMLite through the no-argument constructor. getStringId exposes the manga id as text.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Logger;
import zalsavel.Record2;
import zalsavel.Storable;

@DatabaseTable(tableName = "RecentManga")
public class RecentManga extends Record2 implements Storable {
    /**
     * Static logger tagged "RecentManga", shared by all instances.
     */
    private static final Logger tableConfig = Logger.createLogger().tag("RecentManga").reset();

    /**
     * Primary key, so the table holds at most one row per manga id.
     */
    @DatabaseField(columnName = "_id", id = true)
    private int mangaId;

    @DatabaseField(columnName = "manga_name")
    private String mangaName;

    @DatabaseField(columnName = "manga_oid")
    private String mangaOid;

    @DatabaseField(columnName = "manga_aliases")
    private String mangaAliases;

    @DatabaseField(columnName = "thumbnail")
    private String thumbnailUrl;

    @DatabaseField(columnName = "source_id")
    private int sourceId;

    @DatabaseField(columnName = "chap_id")
    private int chapId;

    @DatabaseField(columnName = "chap_name")
    private String chapName;

    @DatabaseField(columnName = "current_page")
    private int currentPage;

    @DatabaseField(columnName = "read_time")
    private long readTime;

    /**
     * Public, so callers may read it directly; fromCursor sets it from an integer column.
     */
    @DatabaseField(columnName = "show_in_recent")
    public boolean showInRecent;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getChapId() {
        return chapId;
    }

    public void setChapId(int chapId) {
        this.chapId = chapId;
    }

    public String getChapName() {
        return chapName;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    /**
     * Builds an instance by looking up each column by name, so the cursor's column order does not
     * matter. Only manga_aliases is checked for presence; the other columns are read without that
     * check.
     */
    public static RecentManga fromCursor(Cursor cursor) {
        RecentManga manga = new RecentManga();
        manga.setChapId(cursor.getInt(cursor.getColumnIndex("chap_id")));
        manga.setChapName(cursor.getString(cursor.getColumnIndex("chap_name")));
        manga.setMangaId(cursor.getInt(cursor.getColumnIndex("_id")));
        manga.setMangaOid(cursor.getString(cursor.getColumnIndex("manga_oid")));
        manga.setMangaName(cursor.getString(cursor.getColumnIndex("manga_name")));
        // the aliases column may be missing from older queries
        final int mangaAliasesIdx = cursor.getColumnIndex("manga_aliases");
        if (mangaAliasesIdx >= 0) {
            manga.mangaAliases = cursor.getString(mangaAliasesIdx);
        }
        manga.setReadTime(cursor.getLong(cursor.getColumnIndex("read_time")));
        manga.setSourceId(cursor.getInt(cursor.getColumnIndex("source_id")));
        manga.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("thumbnail")));
        manga.setCurrentPage(cursor.getInt(cursor.getColumnIndex("current_page")));
        // The column holds an integer, and only 1 maps to true; e.g. 0 or 2 give false.
        manga.setShowInRecent((cursor.getInt(cursor.getColumnIndex("show_in_recent")) == 1));
        return manga;
    }

    /**
     * Copies identity fields only; chapter, page and read time keep their defaults until set, and
     * showInRecent is false. manga.getSource() must be non-null, because its id is read here.
     */
    public RecentManga(Manga manga) {
        this.mangaId = manga.getId();
        this.mangaName = manga.getName();
        this.mangaOid = manga.getOid();
        this.mangaAliases = manga.getAliases();
        this.thumbnailUrl = manga.getThumbnailUrl();
        this.sourceId = manga.getSource().getId();
    }

    /**
     * No-argument constructor used by ORMLite when loading rows and by fromCursor.
     */
    public RecentManga() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String getStringId() {
        // Decimal text of mangaId, e.g. 42 gives "42".
        return mangaId + "";
    }

    public String getMangaOid() {
        return mangaOid;
    }

    public void setMangaOid(String mangaOid) {
        this.mangaOid = mangaOid;
    }

    public String getMangaAliases() {
        return mangaAliases;
    }

    public void setMangaAliases(String mangaAliases) {
        this.mangaAliases = mangaAliases;
    }

    public void setShowInRecent(boolean showInRecent) {
        this.showInRecent = showInRecent;
    }
}
