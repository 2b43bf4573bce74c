/*
 * Zip combiner that adds up the sizes of two lists. getSyncData uses it to get the remote favorite
 * total from the two source queries.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ListSizeSumCombiner<T1, T2, R> implements BiFunction {
    public static final ListSizeSumCombiner INSTANCE = new ListSizeSumCombiner<>();

    @Override
    public final Object apply(Object t1, Object t2) {
        List r1 = (List) t1;
        List r2 = (List) t2;
        Intrinsics.checkParameterIsNotNull(r1, "r1");
        Intrinsics.checkParameterIsNotNull(r2, "r2");
        return r1.size() + r2.size();
    }
}
