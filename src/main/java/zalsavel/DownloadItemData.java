/*
 * Plain holder for one manga's header values, read by DownloadDetailViewHolder and its click
 * listeners; its package-private fields are assigned by the constructors.
 */
package zalsavel;

public final class DownloadItemData {
    String mangaName;
    boolean hasReadProgress;
    int chapterCount;
    long storageSize;
    int mangaId;
    int sourceId;

    /**
     * Used by the buildItems branch that does not count chapters; chapterCount and storageSize
     * become 0.
     */
    public DownloadItemData(int mangaId, int sourceId, String mangaName, boolean hasReadProgress) {
        this(mangaId, sourceId, mangaName, 0, 0, hasReadProgress);
    }

    public DownloadItemData(int mangaId, int sourceId, String mangaName, int chapterCount, long storageSize, boolean hasReadProgress) {

        this.mangaId = mangaId;
        this.sourceId = sourceId;
        this.mangaName = mangaName;
        this.chapterCount = chapterCount;
        this.storageSize = storageSize;
        this.hasReadProgress = hasReadProgress;
    }
}
