/*
 * Lets a loader's author-cursor mapping run as an RxJava map step. The loader is fixed at
 * construction and passed along with each emitted Cursor.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps a query Cursor to a result via SourceMangaListLoader.mapAuthorCursor.
 */
final class CursorResultMapper implements Function {
    private final SourceMangaListLoader owner;

    public CursorResultMapper(SourceMangaListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        return SourceMangaListLoader.mapAuthorCursor(owner, (Cursor) o);
    }
}
