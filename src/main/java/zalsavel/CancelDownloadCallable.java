package zalsavel;

import java.util.concurrent.Callable;

/**
 * Wraps store.cancelDownload for one chapter so it runs only when call() is invoked.
 */
final class CancelDownloadCallable implements Callable<Boolean> {
    private final int chapterId;
    private final DownloadStore store;

    public CancelDownloadCallable(DownloadStore store, int chapterId) {
        this.store = store;
        this.chapterId = chapterId;
    }

    @Override
    public final Boolean call() {
        return this.store.cancelDownload(this.chapterId);
    }
}
