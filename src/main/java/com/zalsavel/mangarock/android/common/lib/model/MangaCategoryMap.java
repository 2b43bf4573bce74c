/*
 * Links one manga to one category id per ORMLite row, with a generated key.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

@DatabaseTable(tableName = "MangaCategoryMap")
public class MangaCategoryMap implements Storable {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Stored as the manga's id in the manga_id column.
     */
    @DatabaseField(columnName = "manga_id", foreign = true)
    private Manga manga;

    @DatabaseField
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getMangaId() {
        // Requires manga to be non-null.
        return manga.getId();
    }
}
