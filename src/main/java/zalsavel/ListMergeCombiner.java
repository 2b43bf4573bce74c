package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;

/**
 * Stateless singleton that adapts DownloadRepositoryImpl.mergeLists for use as a two-input combiner.
 */
final class ListMergeCombiner implements BiFunction<List<DownloadMangaItem>, List<DownloadMangaItem>, List<DownloadMangaItem>> {
    public static final ListMergeCombiner INSTANCE = new ListMergeCombiner();

    @Override
    public final List<DownloadMangaItem> apply(List<DownloadMangaItem> list, List<DownloadMangaItem> ids) {
        return DownloadRepositoryImpl.mergeMangaLists(list, ids);
    }
}
