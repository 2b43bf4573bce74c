package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps each cursor to a row via FavoriteUpdatesPresenter.mapCursor, passing owner.
 */
final class ForcedCursorFunction implements Function {
    private final FavoriteUpdatesPresenter owner;

    public ForcedCursorFunction(FavoriteUpdatesPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        return FavoriteUpdatesPresenter.mapCursor(owner, (Cursor) o);
    }
}
