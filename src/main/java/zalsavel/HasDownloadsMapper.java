/*
 * Maps a Cursor to a Boolean by handing it, with the held store, to
 * DownloadRepositoryImpl.runFavoriteSync, which does all the cursor handling.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class HasDownloadsMapper implements Function<Cursor, Boolean> {
    private final DownloadRepositoryImpl store;

    public HasDownloadsMapper(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Boolean apply(Cursor c) {
        return DownloadRepositoryImpl.runFavoriteSync(this.store, c);
    }
}
