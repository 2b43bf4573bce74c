/*
 * Mutable row for one manga with reading state and list position; the one-argument constructor
 * sets only manga and leaves the other fields at their defaults.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

public final class MangaEntry {
    public Manga manga;
    public long lastReadTime;
    public String title;
    public int pageCount;
    public int currentPage;
    public int progress;
    public int status;
    public boolean downloaded;
    public int position;

    public MangaEntry() { }

    public MangaEntry(Manga manga) {
        this.manga = manga;
    }
}
