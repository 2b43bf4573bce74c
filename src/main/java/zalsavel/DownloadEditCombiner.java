package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;

/**
 * Joins a download list with the header rows built from it into one DownloadItemList.
 */
final class DownloadEditCombiner implements BiFunction<List, Object, DownloadItemList> {
    public static final DownloadEditCombiner INSTANCE = new DownloadEditCombiner();

    @Override
    public final DownloadItemList apply(List items, Object rows) {
        return new DownloadItemList(items, (List) rows);
    }
}
