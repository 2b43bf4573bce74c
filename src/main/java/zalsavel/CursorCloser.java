/*
 * Stateless flatMap function, shared through INSTANCE, that MangaSourceLoader uses. It closes the
 * incoming category Cursor if it is still open, then replaces it with the Observable from
 * loadSource(71).
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorCloser implements Function {
    public static final CursorCloser INSTANCE = new CursorCloser();

    public CursorCloser() {
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.loadSource(71);
    }
}
