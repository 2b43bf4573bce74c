/*
 * Holds a settings row keyed by _id with one integer column, webtoon.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

@DatabaseTable(tableName = "MangaSettings")
public class MangaSettings implements Storable {
    /**
     * Defaults to -1 until an id is assigned.
     */
    @DatabaseField(id = true, columnName = "_id")
    public int id = -1;

    @DatabaseField(columnName = "webtoon")
    public int webtton = 0;
}
