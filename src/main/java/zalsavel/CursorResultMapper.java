package zalsavel;

import android.database.Cursor;

/**
 * Maps a query Cursor to a result via SourceMangaListLoader.cursorToResult.
 */
final class CursorResultMapper implements Function2 {
    private final SourceMangaListLoader owner;

    public CursorResultMapper(SourceMangaListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        return SourceMangaListLoader.cursorToResult(owner, (Cursor) o);
    }
}
