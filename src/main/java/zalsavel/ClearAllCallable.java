/*
 * Callable that, when called, asks the store to requeue all manga chapters and returns its Boolean
 * result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ClearAllCallable implements Callable<Boolean> {
    private final DownloadRepositoryImpl store;

    public ClearAllCallable(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.requeueAllMangaChapters(this.store);
    }
}
