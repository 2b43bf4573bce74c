/*
 * Mutable pair of manga and chapter counts for the auto-delete summary; the constructor takes the
 * manga count first.
 */
package zalsavel;

public final class AutoDeleteInfo{

    public int chapterCount;
    public int mangaCount;

    public AutoDeleteInfo(int mangaCount, int chapterCount) {
        this.chapterCount = chapterCount;
        this.mangaCount = mangaCount;
    }
}
