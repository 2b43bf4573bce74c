package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Stateless singleton turning a Cursor into a manga list via DownloadRepositoryImpl.cursorToMangas.
 */
final class MangaListBySourceMapper implements Function<Cursor, List<MangaDownloadInfo>> {
    public static final MangaListBySourceMapper INSTANCE = new MangaListBySourceMapper();

    @Override
    public final List<MangaDownloadInfo> apply(Cursor c) {
        return DownloadRepositoryImpl.toEmptyMangaItems(c);
    }
}
