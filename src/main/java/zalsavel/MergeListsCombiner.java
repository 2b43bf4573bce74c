/*
 * Zip combiner with the same effect as ConcatListsCombiner: a new list with the first list's
 * items, then the second's. fetchFavorites uses it for the network-only responses.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class MergeListsCombiner<T1, T2, R> implements BiFunction {
    public static final MergeListsCombiner INSTANCE = new MergeListsCombiner<>();

    @Override
    public final Object apply(Object t1, Object t2) {
        List r1 = (List) t1;
        List r2 = (List) t2;
        Intrinsics.checkParameterIsNotNull(r1, "r1");
        Intrinsics.checkParameterIsNotNull(r2, "r2");
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(r1);
        arrayList.addAll(r2);
        return arrayList;
    }
}
