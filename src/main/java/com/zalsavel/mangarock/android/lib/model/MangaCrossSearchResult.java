package com.zalsavel.mangarock.android.lib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Additional data class which contains the searching result of one source
 */
public class MangaCrossSearchResult {
    public final static int ID_INDEX = 0;
    public final static int STATUS_INDEX = 1;
    public final static int RANK_INDEX = 2;
    public final static int TITLE_INDEX = 3;
    public final static int AUTHOR_INDEX = 4;

    /**
     * Source name
     */
    private String mSourceName;

    /**
     * The id of the source
     */
    private int mSourceID;

    /**
     * List of manga belong to this source
     */
    private List<MangaMinimumInfo> mMangas;

    /**
     * The list starts empty, so getMangaCount is 0 rather than failing before any addManga call.
     */
    public MangaCrossSearchResult(final String sourceName, final int id) {
        mSourceName = sourceName;
        mSourceID = id;
        mMangas = new ArrayList<MangaMinimumInfo>();
    }

    /**
     * Add more manga to the source list
     *
     * @param {MangaMinimumInfo} manga Manga information
     */
    public void addManga(final MangaMinimumInfo manga) {
        // Duplicates and null are kept as given; nothing is checked.
        mMangas.add(manga);
    }

    /**
     * Get a detail manga information in the resulting list
     *
     * @param {int} index Index of the manga in the result list
     * @return {MangaMinimumInfo} Manga information
     */
    public MangaMinimumInfo getManga(final int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getMangaCount().
        return mMangas.get(index);
    }

    /**
     * Get number of detail manga information in the resulting list
     *
     * @return {int} Number of manga
     */
    public int getMangaCount() {
        return mMangas.size();
    }

    /**
     * Get all mangas from this source which match the search
     *
     * @return {List<MangaMinimumInfo>}
     */
    public List<MangaMinimumInfo> getMangas() {

        // Returns the internal list itself, so changes made through it change this result.
        return mMangas;
    }

    /**
     * Get source unique id
     *
     * @return {int}
     */
    public int getSourceID() {
        return mSourceID;
    }

    /**
     * Get source name
     *
     * @return {String}
     */
    public String getSourceName() {
        return mSourceName;
    }

    /**
     * Set source name.
     *
     * @param {String} name source name
     */
    public void setSourceName(final String name) {
        mSourceName = name;
    }
}
