package com.zalsavel.mangarock.android.lib.model;

/**
 * Light class just contain the most
 * minimum information of a chapter
 */
public class MinimumChapterInfo {

    /**
     * Chapter Id
     */
    public int chapterId;

    public String oid;

    /**
     * Chapter Name
     */
    public String chapterName;

    /**
     * Values are stored as given, with no null or range checks on chapterId, oid or chapterName.
     */
    public MinimumChapterInfo(int chapterId, String oid, String chapterName) {
        this.chapterId = chapterId;
        this.oid = oid;
        this.chapterName = chapterName;
    }
}
