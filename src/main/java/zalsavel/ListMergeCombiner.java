package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;

/**
 * Stateless singleton that adapts DownloadRepositoryImpl.mergeLists for use as a two-input combiner.
 */
final class ListMergeCombiner implements BiFunction<List<DownloadTask2>, List<Integer>, Object> {
    public static final ListMergeCombiner INSTANCE = new ListMergeCombiner();

    @Override
    public final Object apply(List<DownloadTask2> list, List<Integer> ids) {
        return DownloadRepositoryImpl.mergeMangaLists(list, ids);
    }
}
