/*
 * Maps each category cursor into a ChapterListResponse backed by a CursorPagedList, which reads
 * rows through the presenter's shared columnMapper. It records the current "manga-source" setting
 * in presenter.sourceId first, even when the cursor is null and null is returned.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorSourceMapper implements Function {
    private final MangaSourcePresenter presenter;

    public CursorSourceMapper(MangaSourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object cursor) {
        presenter.sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        if (cursor == null) {
            return null;
        }
        return new ChapterListResponse(new CursorPagedList<>(((Cursor) cursor), presenter.columnMapper, presenter.reloader));
    }
}
