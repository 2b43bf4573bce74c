package zalsavel;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Defers store.queryFavorites until call(), so it runs when it is subscribed.
 */
final class HasDownloadsCallable implements Callable<Cursor> {
    private final DownloadRepositoryImpl store;

    public HasDownloadsCallable(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Cursor call() {
        return DownloadRepositoryImpl.queryFavorites(this.store);
    }
}
