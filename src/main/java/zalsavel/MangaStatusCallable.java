package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.getChapterDownloads for one manga until call(); exceptions from the store propagate
 * to the caller.
 */
final class MangaStatusCallable implements Callable<List<DownloadTask2>> {
    private final int mangaId;
    private final DownloadStore store;

    public MangaStatusCallable(DownloadStore store, int mangaId) {
        this.store = store;
        this.mangaId = mangaId;
    }

    @Override
    public final List<DownloadTask2> call() throws Exception {
        return this.store.getChapterDownloads(this.mangaId);
    }
}
