/*
 * RxJava Function that turns a chapter Cursor into a MangaChapter list through
 * ChapterRepositoryPresenter.mapCursor; loadChapters uses the shared, stateless INSTANCE.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorToChapterListMapper implements Function {
    public static final CursorToChapterListMapper INSTANCE = new CursorToChapterListMapper();

    public CursorToChapterListMapper() {
    }

    @Override
    public final Object apply(Object cursor) {
        return ChapterRepositoryPresenter.mapCursor((Cursor) cursor);
    }
}
