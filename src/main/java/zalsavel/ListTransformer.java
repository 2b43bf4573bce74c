package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Takes a raw List and returns whatever store.filterAndSortMangas produces for it.
 */
final class ListTransformer implements Function<List, List<DownloadMangaItem>> {
    private final DownloadRepositoryImpl store;

    public ListTransformer(DownloadRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final List<DownloadMangaItem> apply(List list) {
        return DownloadRepositoryImpl.filterAndSortMangas(this.store, list);
    }
}
