/*
 * BiFunction that joins a Cursor and a List from two sources with the captured manga id, using
 * DownloadRepositoryImpl.toChapterTasks.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.BiFunction;
import java.util.List;

final class IdCursorFunction implements BiFunction {
    private final int id;

    public IdCursorFunction(int mangaId) {
        id = mangaId;
    }

    @Override
    public final Object apply(Object cursorResult, Object listResult) {
        return DownloadRepositoryImpl.toChapterTasks(id, (Cursor) cursorResult, (List) listResult);
    }
}
