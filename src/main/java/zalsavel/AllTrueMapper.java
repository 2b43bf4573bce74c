/*
 * Zip combiner that onRecentsChanged uses to merge its batch uploads: it ignores every batch
 * result and emits TRUE once each batch has produced a value.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AllTrueMapper<T, R> implements Function<Object[], Object> {

    public static final AllTrueMapper INSTANCE;

    @Override
    public final Object apply(Object[] values) {

        Intrinsics.checkParameterIsNotNull(values, "it");
        return Boolean.TRUE;
    }

    static {
        AllTrueMapper allTrueMapper = new AllTrueMapper();
        INSTANCE = allTrueMapper;
    }
}
