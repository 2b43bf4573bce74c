/*
 * Stateless BiFunction that joins two emitted lists into one DownloadItemList, with the first list
 * as the items and the second as the sections.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;

final class FavoriteResultCombiner implements BiFunction {
    public static final FavoriteResultCombiner INSTANCE = new FavoriteResultCombiner();

    public FavoriteResultCombiner() {
    }

    @Override
    public final Object apply(Object itemsResult, Object groupsResult) {
        return new DownloadItemList((List) itemsResult, (List) groupsResult);
    }
}
