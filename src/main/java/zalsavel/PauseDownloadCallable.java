/*
 * Defers the store's requeueMangaChapters for one chapter id until call(), returning its Boolean
 * result to the Rx source that wraps it.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class PauseDownloadCallable implements Callable<Boolean> {
    private final int chapterId;
    private final DownloadRepositoryImpl store;

    public PauseDownloadCallable(DownloadRepositoryImpl store, int chapterId) {
        this.store = store;
        this.chapterId = chapterId;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.requeueMangaChapters(this.store, this.chapterId);
    }
}
