package com.zalsavel.mangarock.android.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

/**
 * The local read state of a chapter: one row per chapter read on this device, keyed by the
 * chapter's _id in MangaChapter. Columns are _id then read, the order the upgrade's copy uses.
 */
@DatabaseTable(tableName = MangaChapterLocal.TABLE_NAME)
public class MangaChapterLocal implements Storable {

    public static final String TABLE_NAME = "MangaChapterLocal";

    @DatabaseField(id = true, columnName = MangaChapter.MANGA_CHAPTER_ID_COLUMN)
    private int id;

    @DatabaseField(columnName = MangaChapter.MANGA_CHAPTER_READ_COLUMN)
    private boolean read;

    public MangaChapterLocal() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
