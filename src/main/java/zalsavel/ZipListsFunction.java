package zalsavel;

import android.util.Pair;
import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the Mr list first and the other-source list second. saveToCache depends on this order for
 * its TRUE/FALSE flag.
 */
final class ZipListsFunction<T1, T2, R> implements BiFunction {
    public static final ZipListsFunction INSTANCE = new ZipListsFunction<>();

    @Override
    public final Object apply(final Object o, final Object o2) {
        final List l1 = (List) o;
        final List l2 = (List) o2;
        Intrinsics.checkParameterIsNotNull(l1, "l1");
        Intrinsics.checkParameterIsNotNull(l2, "l2");
        FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ received data from cloud", new Object[0]);
        return new Pair<>(l1, l2);
    }
}
