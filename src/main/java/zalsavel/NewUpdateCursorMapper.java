package zalsavel;

import android.database.Cursor;

/**
 * Maps each emitted cursor through the owner presenter's mapCursor.
 */
final class NewUpdateCursorMapper implements Function2 {
    private final GroupedBySourceFavoritePresenter owner;

    public NewUpdateCursorMapper(GroupedBySourceFavoritePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object cursor) {
        return GroupedBySourceFavoritePresenter.mapCursor(this.owner, (Cursor)cursor);
    }
}
