/*
 * Holds one favorited manga as an ORMLite row keyed by manga id, with the manga's name, aliases,
 * author and thumbnail copied in when it is created. Instances come from the Manga constructor,
 * from ORMLite, or from fromCursor reading a raw Cursor row. The other fields track read and sync
 * times and the manga's new chapters.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

import zalsavel.Record2;

@DatabaseTable(tableName = "Favorites")
public class Favorite extends Record2 implements Serializable {
    @DatabaseField(columnName = "source_id")
    private int msid;

    /**
     * manga_id is the primary key, so one manga has at most one favorite row.
     */
    @DatabaseField(id = true, columnName = "manga_id")
    private int mangaId;

    @DatabaseField(columnName = "manga_oid")
    private String mangaOid;

    @DatabaseField(columnName = "last_read")
    private long lastRead;
    @DatabaseField(columnName = "last_sync")
    private long lastSync;
    /**
     * Starts at 0 and changes only through the setter or a cursor that has a num_new_chapters
     * column.
     */
    @DatabaseField(columnName = "num_new_chapters")
    private int numNewChapters = 0;
    /**
     * Stored as one serialized Java object in a single column; fromCursor never reads it, so
     * favorites built from a cursor keep whatever value it already had.
     */
    @DatabaseField(columnName = "new_chapters", dataType = DataType.SERIALIZABLE)
    private ArrayList<Integer> newChapters;

    @DatabaseField(columnName = "manga_name")
    private String mangaName;
    @DatabaseField(columnName = "manga_aliases")
    private String mangaAliases;
    @DatabaseField(columnName = "author")
    private String author;
    @DatabaseField(columnName = "thumbnailUrl")
    private String thumbnailUrl;

    public Favorite() {
    }


    public Favorite(Manga manga) {
        // A manga with no source gets source id 0.
        this.msid = manga.getSource() != null ? manga.getSource().getId() : 0;
        this.mangaId = manga.getId();
        this.mangaOid = manga.getOid();
        this.mangaName = manga.getName();
        this.mangaAliases = manga.getAliases();
        this.author = manga.getAuthor();
        // The manga's last update time becomes the first sync time; lastRead is not set here and
        // stays 0.
        this.lastSync = manga.getLastUpdate();
        this.thumbnailUrl = manga.getThumbnailUrl();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    // Optional columns are only read when the cursor contains them
    public final Favorite fromCursor(Cursor data) {
        // These three columns are read without an index check, so the cursor must contain them and
        // sit on a row.
        mangaId = data.getInt(data.getColumnIndex("manga_id"));
        mangaOid = data.getString(data.getColumnIndex("manga_oid"));
        msid = data.getInt(data.getColumnIndex("source_id"));

        // Each optional column is looked up by name; getColumnIndex returns -1 when it is absent,
        // and the field then keeps its current value.
        int index = data.getColumnIndex("last_sync");
        if (index >= 0) lastSync = data.getLong(index);

        index = data.getColumnIndex("num_new_chapters");
        if (index >= 0) numNewChapters = data.getInt(index);

        index = data.getColumnIndex("manga_name");
        if (index >= 0) mangaName = data.getString(index);

        index = data.getColumnIndex("manga_aliases");
        if (index >= 0) mangaAliases = data.getString(index);

        index = data.getColumnIndex("author");
        if (index >= 0) author = data.getString(index);

        index = data.getColumnIndex("thumbnailUrl");
        if (index >= 0) thumbnailUrl = data.getString(index);

        index = data.getColumnIndex("last_read");
        if (index >= 0) lastRead = data.getLong(index);

        return this;
    }

    public void setLastSync(long ts) {
        if (ts != lastSync)
            lastSync = ts;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaAliases(String mangaAliases) {
        this.mangaAliases = mangaAliases;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getNumNewChapters() {
        return numNewChapters;
    }

    public void setNumNewChapters(int numNewChapters) {
        this.numNewChapters = numNewChapters;
    }

    public ArrayList<Integer> getNewChapters() {
        return newChapters;
    }

    public void setNewChapters(ArrayList<Integer> newChapters) {
        this.newChapters = newChapters;
    }

    public int getSourceId() {
        return msid;
    }

    public void setSourceId(int msid) {
        this.msid = msid;
    }

    public long getLastRead() {
        return lastRead;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public String getMangaOid() {return mangaOid; }

    public void setMangaOid(String mangaOid) {
        this.mangaOid = mangaOid;
    }

    @Override
    public String getStringId() {
        // Appending "" gives the decimal text of the id, so 42 becomes "42".
        return mangaId + "";
    }
}
