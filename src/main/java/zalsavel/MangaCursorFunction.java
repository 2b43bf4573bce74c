/*
 * Rx mapping function that hands each emitted Cursor to
 * FilteredMangaListLoader.mapFilteredMangaCursor for its owner, producing a paged response built
 * with the manga row mapper.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class MangaCursorFunction implements Function {
    private final FilteredMangaListLoader owner;

    public MangaCursorFunction(FilteredMangaListLoader filteredMangaListLoader) {
        this.owner = filteredMangaListLoader;
    }

    @Override
    public final Object apply(Object cursor) {
        return FilteredMangaListLoader.mapFilteredMangaCursor(this.owner, (Cursor) cursor);
    }
}
