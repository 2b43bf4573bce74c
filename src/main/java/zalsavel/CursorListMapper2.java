/*
 * Maps each Cursor through the static FavoriteForcedPresenter.migrateFromCursor, passing the
 * presenter and the two lists captured at construction in the same order. The method's result
 * becomes the downstream value.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.Function;
import java.util.List;

final class CursorListMapper2 implements Function {
    private final FavoriteForcedPresenter helper;
    private final List first;
    private final List second;

    public CursorListMapper2(FavoriteForcedPresenter helper, List first, List second) {
        this.helper = helper;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object cursor) {
        return FavoriteForcedPresenter.migrateFromCursor(this.helper, this.first, this.second, (Cursor) cursor);
    }
}
