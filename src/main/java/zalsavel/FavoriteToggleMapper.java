/*
 * Map step of toggleFavoriteById that logs a bookmark analytics event for the emitted Boolean and
 * passes the Boolean on unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class FavoriteToggleMapper implements Function {
    private final MangaPopupMenu.PopupActionHandler handler;
    private final int position;

    public FavoriteToggleMapper(MangaPopupMenu.PopupActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final Object apply(Object o) {
        Boolean added = (Boolean) o;
        // The source id comes from a separate findManga lookup by position, and position itself is
        // passed as the manga id.
        AnalyticsLogger.logMangaBookmark(handler.repository.findManga(position).getSource().getId(), position, added, false, handler.parent.analyticsId, handler.parent.source, handler.parent.analyticsName);

        return added;
    }
}
