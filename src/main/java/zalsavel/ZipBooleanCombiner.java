/*
 * Zip combiner that waits for one Boolean from each side and emits TRUE whatever their values.
 * SyncBothSourcesMapper uses it to join the two source uploads.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class ZipBooleanCombiner<T1, T2, R> implements BiFunction {
    public static final ZipBooleanCombiner INSTANCE = new ZipBooleanCombiner<>();

    @Override
    public final Object apply(Object t1, Object t2) {
        Boolean boolean1 = (Boolean) t1;
        Boolean boolean2 = (Boolean) t2;
        Intrinsics.checkParameterIsNotNull(boolean1, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(boolean2, "<anonymous parameter 1>");
        return Boolean.TRUE;
    }
}
