package zalsavel;

import android.database.Cursor;

final class CursorToChapterListMapper implements ccf {
    public static final CursorToChapterListMapper INSTANCE = new CursorToChapterListMapper();

    public CursorToChapterListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        // Stateless, so the shared INSTANCE serves every stream. toChapterList closes the cursor.
        return ChapterRepositoryPresenter.mapCursor((Cursor) obj);
    }
}
