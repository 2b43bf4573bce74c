/*
 * Rx mapping function that turns a cursor into its row count and closes the cursor; it keeps no
 * state, so the one shared INSTANCE serves every caller.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CursorCounter<T, R> implements Function<T, R> {
    public static final CursorCounter INSTANCE = new CursorCounter();

    @Override
    public final Object apply(Object it) {
        Cursor cursor = (Cursor) it;
        return countRows(cursor);
    }

    private static int countRows(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        int count = 0;

        try {
            // Any count that is not positive is reported as 0.
            if (cursor.getCount() > 0) {
                count = cursor.getCount();
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }

        return count;
    }
}
