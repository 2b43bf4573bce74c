/*
 * Logs a bookmark analytics event for each Boolean favorite state and passes the same Boolean
 * downstream unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class FavoriteStatusMapper implements Function {
    private final MangaDatabase database;
    private final int mangaId;

    public FavoriteStatusMapper(MangaDatabase database, int mangaId) {
        this.database = database;
        this.mangaId = mangaId;
    }

    @Override
    public final Object apply(Object value) {
        MangaDatabase database = this.database;
        int mangaId = this.mangaId;
        Boolean favorite = (Boolean) value;
        // The manga is looked up again on every emission just to read its source id for the event.
        // The remaining arguments are fixed values.
        AnalyticsLogger.logMangaBookmark(database.findManga(mangaId).getSource().getId(), mangaId, favorite.booleanValue(), false, 0, "favorites", null);
        return favorite;
    }
}
