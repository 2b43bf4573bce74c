/*
 * Mutable holder for chapter info, two unnamed flags and a presenter. The constructor takes flagB
 * third and meta last.
 */
package zalsavel;

public final class ChapterPageResult {
    public DownloadChapterInfo list;
    public boolean flagA;
    public MangaDownloadPresenter meta;
    public boolean flagB;

    public ChapterPageResult(DownloadChapterInfo list, boolean flagA, boolean flagB, MangaDownloadPresenter meta) {
        this.list = list;
        this.flagA = flagA;
        this.meta = meta;
        this.flagB = flagB;
    }
}
