package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.getAutoDownloadChapterIds until call(); total is passed through unchanged and
 * exceptions propagate.
 */
final class AutoDownloadIdsCallable implements Callable<List<DownloadTask2>> {
    private final int total;
    private final DownloadRepositoryImpl store;

    public AutoDownloadIdsCallable(DownloadRepositoryImpl store, int total) {
        this.store = store;
        this.total = total;
    }

    @Override
    public final List<DownloadTask2> call() throws Exception {
        return DownloadRepositoryImpl.loadAutoDownloadChapterIds(this.store, this.total);
    }
}
