/*
 * Defers the store's estimateDownloadProgress for one chapter until call() and returns a
 * PageRange2. The same DownloadProgress instance is handed over on every call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class DownloadProgressCallable implements Callable<PageRange2> {
    private final int chapterId;
    private final DownloadProgress progress;
    private final DownloadRepositoryImpl store;

    public DownloadProgressCallable(DownloadRepositoryImpl store, int chapterId, DownloadProgress progress) {
        this.store = store;
        this.chapterId = chapterId;
        this.progress = progress;
    }

    @Override
    public final PageRange2 call() throws Exception {
        return DownloadRepositoryImpl.estimateDownloadProgress(this.store, this.chapterId, this.progress);
    }
}
