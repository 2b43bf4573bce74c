/*
 * Reactive manga list queries: by genre, category or page. It also offers detail lookups by name
 * or by id with a boolean, and a category membership check.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.LinkedHashMap;
import java.util.List;

public interface GenreMangaApi {
    Observable<SectionsResponse> getMangaDetailByName(final String mid);
    Observable<SectionsResponse> getMangaDetail(final int mid, final boolean valid);
    Observable<List<MangaInfo2>> getMangaByGenre(final int genre);
    Observable<List<MangaInfo2>> getMangaByCategory(final int category);
    Observable<List<MangaInfo2>> getMangaByPage(final int page);
    Observable<Boolean> isMangaInCategory(final int mangaId, final int categoryId);
    /**
     * LinkedHashMap keeps insertion order, so iterating the emitted map follows the order in which
     * entries were put.
     */
    Observable<LinkedHashMap<Integer, List<MangaInfo2>>> getMangaGroupedByPage(final int page, final int pageSize);
}
