/*
 * Maps each Cursor to the value GroupedBySourceFavoritePresenter.mapCursor returns for the owner
 * presenter fixed at construction.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class NewUpdateCursorMapper implements Function {
    private final GroupedBySourceFavoritePresenter owner;

    public NewUpdateCursorMapper(GroupedBySourceFavoritePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object cursor) {
        return GroupedBySourceFavoritePresenter.mapCursor(this.owner, (Cursor)cursor);
    }
}
