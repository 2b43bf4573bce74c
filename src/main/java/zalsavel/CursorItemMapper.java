/*
 * Turns each Cursor into a value through the presenter's mapCursorToForcedData, applying the
 * filter fixed at construction.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorItemMapper implements Function {
    private final FavoriteForcedPresenter helper;
    private final ForcedUsedContract.SourceFilter item;

    public CursorItemMapper(FavoriteForcedPresenter helper, ForcedUsedContract.SourceFilter item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public final Object apply(Object cursor) {
        try {
            return this.helper.mapCursorToForcedData(this.item, (Cursor) cursor);
        } catch (Throwable thrown) {
            // sneakyThrow throws the original Throwable itself. This throw only satisfies the
            // compiler, so callers see the unwrapped exception, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
