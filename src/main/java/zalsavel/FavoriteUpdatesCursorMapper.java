/*
 * Map step for FavoriteUpdatesSortPresenter.fetchSource. It wraps each cursor in a CursorPagedList
 * built with the presenter's itemConfig and reloader inside a ChapterListResponse, and maps a null
 * cursor to null.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class FavoriteUpdatesCursorMapper implements Function {
    private final FavoriteUpdatesSortPresenter presenter;

    public FavoriteUpdatesCursorMapper(FavoriteUpdatesSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        return cursor == null ? null : new ChapterListResponse(new CursorPagedList(cursor, this.presenter.itemConfig, this.presenter.reloader));
    }
}
