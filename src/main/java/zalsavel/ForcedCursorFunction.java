package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps each cursor to a row via CursorOwner.mapCursor, passing owner.
 */
final class ForcedCursorFunction implements Function {
    private final CursorOwner owner;

    public ForcedCursorFunction(CursorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        return CursorOwner.mapCursor(owner, (Cursor) o);
    }
}
