package zalsavel;

import android.database.Cursor;

public interface CursorQueryApi {
    Observable2<Boolean> isFlagged(int idx);
    Observable2<Integer> setFlag(int idx, boolean flag);
    Observable2<Cursor> openCursor(int type);
    /**
     * Marked deprecated; openCursor(int) is the undeprecated cursor query in this interface.
     */
    @Deprecated
    Observable2<Cursor> openCursorByName(String name);
}
