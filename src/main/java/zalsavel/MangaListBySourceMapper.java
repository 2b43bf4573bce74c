package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Stateless singleton turning a Cursor into a manga list via DownloadRepositoryImpl.cursorToMangas.
 */
final class MangaListBySourceMapper implements Function<Cursor, List<DownloadMangaItem>> {
    public static final MangaListBySourceMapper INSTANCE = new MangaListBySourceMapper();

    @Override
    public final List<DownloadMangaItem> apply(Cursor c) {
        return DownloadRepositoryImpl.toEmptyMangaItems(c);
    }
}
