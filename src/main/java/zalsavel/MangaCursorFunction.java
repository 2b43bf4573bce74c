package zalsavel;

import android.database.Cursor;

/**
 * Function that maps a cursor into the owner's manga-row result.
 */
final class MangaCursorFunction implements ccf {
    private final FilteredMangaListLoader owner;

    public MangaCursorFunction(FilteredMangaListLoader filteredMangaListLoader) {
        this.owner = filteredMangaListLoader;
    }

    @Override
    public final Object apply(Object cursor) {
        return FilteredMangaListLoader.mapFilteredMangaCursor(this.owner, (Cursor) cursor);
    }
}
