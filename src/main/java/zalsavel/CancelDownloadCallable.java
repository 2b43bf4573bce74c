/*
 * Defers the store's cancelMangaDownload for one chapter until call(), so a wrapping Rx source
 * runs it when subscribed and emits its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class CancelDownloadCallable implements Callable<Boolean> {
    private final int chapterId;
    private final DownloadRepositoryImpl store;

    public CancelDownloadCallable(DownloadRepositoryImpl store, int chapterId) {
        this.store = store;
        this.chapterId = chapterId;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.cancelMangaDownload(this.store, this.chapterId);
    }
}
