package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Defers DownloadManager.retryManga for the held chapter ids of one manga until call().
 */
public final class ChaptersDownloadCallable implements Callable<Boolean> {
    private final DownloadManager manager;
    private final ArrayList<Integer> chapterIds;
    private final int mangaId;

    public ChaptersDownloadCallable(DownloadManager manager, ArrayList<Integer> chapterIds, int mangaId) {
        this.manager = manager;
        this.chapterIds = chapterIds;
        this.mangaId = mangaId;
    }

    @Override
    public final Boolean call() {
        return DownloadManager.retryManga(this.manager, this.chapterIds, this.mangaId);
    }
}
