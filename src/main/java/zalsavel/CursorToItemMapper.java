/*
 * Rx map step that turns each category cursor into a paged chapter list response. It first records
 * the current manga source on the presenter.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorToItemMapper implements Function {
    private final LatestUpdatePresenter presenter;

    public CursorToItemMapper(LatestUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // Written on every emission, so onSourceChange compares against the source of the latest
        // cursor.
        presenter.sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        // A null cursor maps to null. Otherwise the paged list reads rows with the presenter's
        // shared cursorMapper and reloader.
        return cursor == null ? null : new ChapterListResponse(new CursorPagedList(cursor, presenter.cursorMapper, presenter.reloader));
    }

}
