/*
 * Rx mapper that turns each emitted Cursor into a ChapterListResponse. It calls
 * FavoritePresenter.toChapterListResponse, which uses the captured presenter's row mapper and
 * reloader.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class FavoriteCursorMapper implements Function {
    private final FavoritePresenter presenter;

    public FavoriteCursorMapper(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object cursor) {
        return FavoritePresenter.toChapterListResponse(presenter, (Cursor) cursor);
    }
}
