/*
 * Combiner for syncFavorites: once both paged fetches finish, it logs receipt and pairs the lists,
 * the ListFavoritesByUpdatedTimeLimitQuery result first and the other-source result second.
 * saveToCache reads them as p.first and p.second.
 */
package zalsavel;

import android.util.Pair;
import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ZipListsFunction<T1, T2, R> implements BiFunction {
    public static final ZipListsFunction INSTANCE = new ZipListsFunction<>();

    @Override
    public final Object apply(final Object first, final Object second) {
        final List mrList = (List) first;
        final List otherSourceList = (List) second;
        Intrinsics.checkParameterIsNotNull(mrList, "mrList");
        Intrinsics.checkParameterIsNotNull(otherSourceList, "otherSourceList");
        FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ received data from cloud", new Object[0]);
        return new Pair<>(mrList, otherSourceList);
    }
}
