/*
 * Rx mapping function that turns each emitted Cursor into a ChapterListResponse by handing it,
 * with the owning loader, to FilteredMangaListLoader.mapFilteredAuthorCursor.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class AuthorCursorFunction implements Function {
    private final FilteredMangaListLoader owner;

    public AuthorCursorFunction(FilteredMangaListLoader filteredMangaListLoader) {
        this.owner = filteredMangaListLoader;
    }

    @Override
    public final Object apply(Object cursor) {
        return FilteredMangaListLoader.mapFilteredAuthorCursor(this.owner, (Cursor) cursor);
    }
}
