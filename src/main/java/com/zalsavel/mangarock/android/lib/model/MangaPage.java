package com.zalsavel.mangarock.android.lib.model;

import com.j256.ormlite.field.DatabaseField;

import zalsavel.DatabaseModel;

/**
 * A class represents property of a page in manga.
 */
public class MangaPage implements DatabaseModel {

    /**
     * Column name of chapter id field in database
     */
    public static final String CHAPTER_ID_COLUMN = "chapter_id";

    /**
     * The manga chapter that the page belongs to
     */
    @DatabaseField(columnName = CHAPTER_ID_COLUMN, foreign = true, canBeNull = false)
    private MangaChapter chapter;

    /**
     * Local file name if stored in local storage
     */
    @DatabaseField()
    private String fileName;

    /**
     * The position of page where it is placed
     */
    @DatabaseField()
    private int pageNumber;

    /**
     * The corresponding link to the page online
     */
    @DatabaseField(id = true)
    private String url;

    /**
     * No-argument constructor that ORMLite needs to create the rows it reads back.
     */
    public MangaPage() {
    }

    /**
     * Chapter is left null and must be set before saving, since the chapter_id column does not
     * allow null.
     */
    public MangaPage(final String url, final int pageNumber) {
        this.url = url;
        this.pageNumber = pageNumber;
    }

    /**
     * Without foreignAutoRefresh, a page loaded by ORMLite holds a chapter with only its id filled
     * in.
     */
    public MangaChapter getChapter() {
        return chapter;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Get manga page number.
     *
     * @return {int}
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Get url link to the corresponding image.
     *
     * @return {String}
     */
    public String getUrl() {
        return url;
    }

    public void setChapter(final MangaChapter chapter) {
        this.chapter = chapter;
    }

    public void setFileName(final String filename) {
        this.fileName = filename;
    }

    /**
     * Update page number
     *
     * @param {int} number
     */
    public void setPageNumber(final int number) {
        this.pageNumber = number;
    }

    /**
     * Update url to this page's image.
     *
     * @param {String} url
     */
    public void setUrl(final String url) {
        // The url is the primary key, so changing it on a stored page addresses a different row.
        this.url = url;
    }

}
