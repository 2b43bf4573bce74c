package zalsavel;

import java.util.LinkedHashMap;
import java.util.List;

public interface GenreMangaApi {
    Observable2<SectionsResponse> getMangaDetailByName(final String mid);
    /**
     * The int lookup also takes a boolean, while the String overload takes only the name.
     */
    Observable2<SectionsResponse> getMangaDetail(final int mid, final boolean valid);
    Observable2<List<MangaInfo2>> getMangaByGenre(final int genre);
    Observable2<List<MangaInfo2>> getMangaByCategory(final int category);
    Observable2<List<MangaInfo2>> getMangaByPage(final int page);
    Observable2<Boolean> isMangaInCategory(final int mangaId, final int categoryId);
    /**
     * Takes page, then pageSize. A LinkedHashMap keeps its entries in insertion order.
     */
    Observable2<LinkedHashMap<Integer, List<MangaInfo2>>> getMangaGroupedByPage(final int page, final int pageSize);
}
