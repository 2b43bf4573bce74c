package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers store.hasActiveDownloads until call(), so it runs when it is subscribed.
 */
final class HasDownloadsCallable implements Callable<Boolean> {
    private final DownloadRepositoryImpl store;

    public HasDownloadsCallable(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Boolean call() {
        return DownloadRepositoryImpl.queryFavorites(this.store);
    }
}
