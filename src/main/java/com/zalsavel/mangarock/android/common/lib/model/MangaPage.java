/*
 * Describes one page of a chapter, keyed by its url and bound to the chapter through a required
 * chapter_id foreign column.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.j256.ormlite.field.DatabaseField;

import zalsavel.Storable;

public class MangaPage implements Storable {
    @DatabaseField(id = true)
    private String url;

    @DatabaseField
    private int pageNumber;

    @DatabaseField
    private String fileName;

    /**
     * canBeNull = false means a page cannot be stored without a chapter.
     */
    @DatabaseField(columnName = "chapter_id", foreign = true, canBeNull = false)
    private MangaChapter chapter;

    public MangaPage() {

    }
}
