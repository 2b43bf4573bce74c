/*
 * Row data for one manga in the delete list: ids, title and the count of chapters due for
 * deletion, read by DeleteMangaViewHolder.
 */
package zalsavel;

public final class MangaDeleteInfo {

    int mangaId;
    String mangaTitle;
    int remainingCount;
    int sourceId;

    public MangaDeleteInfo(int mangaId, int sourceId, String mangaTitle, int remainingCount) {
        this.mangaId = mangaId;
        this.sourceId = sourceId;
        this.mangaTitle = mangaTitle;
        this.remainingCount = remainingCount;
    }

}
