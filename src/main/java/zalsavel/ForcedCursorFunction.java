package zalsavel;

import android.database.Cursor;

/**
 * Maps each cursor to a row via CursorOwner.mapCursor, passing owner.
 */
final class ForcedCursorFunction implements ccf {
    private final CursorOwner owner;

    public ForcedCursorFunction(CursorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        return CursorOwner.mapCursor(owner, (Cursor) o);
    }
}
