/*
 * Zip combiner that ignores the values from the zipped sources and emits TRUE once every source
 * has produced an item.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BooleanArrayMapper<T, R> implements Function<Object[], Object> {
    public static final BooleanArrayMapper INSTANCE = new BooleanArrayMapper<>();

    @Override
    public final Object apply(Object[] it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Boolean.TRUE;
    }
}
