/*
 * Holds one observable ItemWrapper slot, initially null, that data binding can observe and update.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

public final class CursorMapper implements Function {
    public static final CursorMapper INSTANCE = new CursorMapper();

    public CursorMapper() {
    }

    @Override
    public final Object apply(Object cursorResult) {
        return DownloadRepositoryImpl.toDownloadedMangaItems((Cursor) cursorResult);
    }
}
