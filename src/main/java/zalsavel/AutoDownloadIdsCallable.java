/*
 * Lets an Rx source fetch the store's auto-download chapter ids lazily.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers store.loadAutoDownloadChapterIds until call(); total is passed through unchanged and
 * exceptions propagate.
 */
final class AutoDownloadIdsCallable implements Callable<List<Integer>> {
    private final int total;
    private final DownloadRepositoryImpl store;

    public AutoDownloadIdsCallable(DownloadRepositoryImpl store, int total) {
        this.store = store;
        this.total = total;
    }

    /**
     * Every call repeats the query with the same store and count, so a resubscribed source queries
     * again.
     */
    @Override
    public final List<Integer> call() throws Exception {
        return DownloadRepositoryImpl.loadAutoDownloadChapterIds(this.store, this.total);
    }
}
