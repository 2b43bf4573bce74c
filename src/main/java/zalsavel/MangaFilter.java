package zalsavel;

/**
 * The extra filter of MangaDatabase.openCategoryCursorWithFilter; every caller passes none.
 */
public final class MangaFilter {
    private MangaFilter() {
    }
}
