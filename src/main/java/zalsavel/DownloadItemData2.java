/*
 * Per-manga download summary read by the progress row. The progress code treats the PageRange2
 * start, end and size fields as a state code, a progress value and the remaining time, and its
 * buttons call the held presenter.
 */
package zalsavel;

public final class DownloadItemData2 {
    int failedCount;
    PageRange2 state;
    MangaDownloadPresenter handler;
    int mangaId;
    int queuedCount;
    int sourceId;

    public DownloadItemData2(int mangaId, int sourceId, int queuedCount, int failedCount, PageRange2 state, MangaDownloadPresenter handler) {
        this.mangaId = mangaId;
        this.queuedCount = queuedCount;
        this.failedCount = failedCount;
        this.sourceId = sourceId;
        this.state = state;
        this.handler = handler;
    }
}
