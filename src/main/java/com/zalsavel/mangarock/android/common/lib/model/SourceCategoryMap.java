/*
 * Links a MangaSource to one category id and name, stored as its own row with a generated id;
 * ORMLite stores the source as its id in source_id. Equality and hashing use only the source id
 * and the category id, so the row id and the name do not count.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

@DatabaseTable(tableName = "SourceCategoryMap")
public class SourceCategoryMap implements Storable {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * getSourceId, equals and hashCode all read this reference, so it must be set before any of
     * them is called.
     */
    @DatabaseField(columnName = "source_id", foreign = true)
    private MangaSource source;

    @DatabaseField(columnName = "categoryId")
    private int categoryId;

    @DatabaseField(columnName = "categoryName")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public SourceCategoryMap() {
    }

    public SourceCategoryMap(MangaSource source, int categoryId) {
        this.source = source;
        setCategoryId(categoryId);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSourceId() {
        return source.getId();
    }

    public void setSource(MangaSource source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof SourceCategoryMap) {
            SourceCategoryMap map = (SourceCategoryMap) o;
            // Two maps for source 3 and category 7 are equal even if their names differ.
            equal = map.getSourceId() == source.getId() && map.getCategoryId() == categoryId;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Needs a non-null source.
        int result = source.getId();
        // Example: source 3 and category 7 give 31*3+7 = 100.
        result = 31 * result + categoryId;
        return result;
    }
}
