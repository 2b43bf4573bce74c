package zalsavel;

/**
 * One manga of the downloads list: its ids and names, the number of downloaded and auto-downloaded
 * chapters, the download percentage, the manga's download control and whether any chapter failed.
 * It is the list's row (DownloadItem) that the downloads adapters bind.
 */
public class DownloadMangaItem extends DownloadItem {
    public int mangaId;
    public String mangaName;
    public String sourceName;
    public int downloadedChapters;
    public int autoDownloadedCount;
    public int percent;
    public int control;
    public boolean hasError;

    public DownloadMangaItem(int mangaId, int sourceId, String mangaName, String sourceName, int downloadedChapters,
            int autoDownloadedCount, int percent, int control, boolean hasError) {
        this.mangaId = mangaId;
        this.sourceId = sourceId;
        this.mangaName = mangaName;
        this.sourceName = sourceName;
        this.downloadedChapters = downloadedChapters;
        this.autoDownloadedCount = autoDownloadedCount;
        this.percent = percent;
        this.control = control;
        this.hasError = hasError;
        this.id = mangaId;
        this.title = mangaName;
        this.source = sourceName;
        this.number = downloadedChapters;
        this.count = downloadedChapters;
        this.badgeCount = autoDownloadedCount;
        this.progress = percent;
        this.status = control;
        this.error = hasError;
    }
}
