/*
 * Defers the store's queryEmptyMangas for one source string until call(), so the Cursor is
 * produced only when subscribed.
 */
package zalsavel;

import android.database.Cursor;

import java.util.concurrent.Callable;

final class SourceMangasCallable implements Callable<Cursor> {
    private final String source;
    private final DownloadRepositoryImpl store;

    public SourceMangasCallable(DownloadRepositoryImpl store, String source) {
        this.store = store;
        this.source = source;
    }

    @Override
    public final Cursor call() {
        return DownloadRepositoryImpl.queryEmptyMangas(this.store, this.source);
    }
}
