/*
 * Zip function for ChapterListPresenterBase.fetchSource that combines the chapter cursor and the
 * selected chapter ids into a ChapterListResponse through the presenter, which also closes the
 * cursor.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.BiFunction;
import java.util.Collection;

final class ChapterCursorMapper implements BiFunction
{

    private final ChapterListPresenterBase presenter;

    public ChapterCursorMapper(ChapterListPresenterBase presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object cursor, Object selectedIds)
    {
        return ChapterListPresenterBase.buildChapterListResponse(presenter, (Cursor) cursor, (Collection) selectedIds);
    }

}
