package zalsavel;

import android.database.Cursor;

/**
 * Maps a query Cursor to a list via SourceMangaListLoader.cursorToList.
 */
final class CursorToListMapper implements Function2 {
    private final SourceMangaListLoader owner;

    public CursorToListMapper(SourceMangaListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        return SourceMangaListLoader.cursorToList(owner, (Cursor) o);
    }
}
