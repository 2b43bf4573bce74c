/*
 * Lets a loader's manga-cursor mapping run as an RxJava map step. The loader is fixed at
 * construction and passed along with each emitted Cursor.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps a query Cursor to a list via SourceMangaListLoader.mapMangaCursor.
 */
final class CursorToListMapper implements Function {
    private final SourceMangaListLoader owner;

    public CursorToListMapper(SourceMangaListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        return SourceMangaListLoader.mapMangaCursor(owner, (Cursor) o);
    }
}
