/*
 * Zip combiner in runSync that pairs the two fetched lists, first from FetchAllChaptersCallable
 * and second from FetchAllRecordsCallable; a null list throws instead of forming a pair.
 */
package zalsavel;

import android.util.Pair;
import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class PairCombiner<T1, T2, R> implements BiFunction {

    public static final PairCombiner INSTANCE;

    @Override
    public final Object apply(final Object t1, final Object t2) {
        final List l1 = (List) t1;
        final List l2 = (List) t2;
        Intrinsics.checkParameterIsNotNull(l1, "l1");
        Intrinsics.checkParameterIsNotNull(l2, "l2");
        return new Pair<>(l1, l2);
    }

    static {
        INSTANCE = new PairCombiner();
    }
}
