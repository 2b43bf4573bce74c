/*
 * Stateless Function that casts its input to an Android Cursor and returns
 * DownloadRepositoryImpl.countRows for it. Because it holds no state, one shared INSTANCE serves
 * every caller.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;
import io.reactivex.functions.Function;

public final class DownloadCursorMapper implements Function {

    public static final DownloadCursorMapper INSTANCE = new DownloadCursorMapper();

    @Override
    public final Object apply(Object cursor) {
        return DownloadRepositoryImpl.countRows((Cursor) cursor);
    }
}
