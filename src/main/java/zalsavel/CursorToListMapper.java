package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps a query Cursor to a list via SourceMangaListLoader.cursorToList.
 */
final class CursorToListMapper implements Function {
    private final SourceMangaListLoader owner;

    public CursorToListMapper(SourceMangaListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        return SourceMangaListLoader.cursorToList(owner, (Cursor) o);
    }
}
