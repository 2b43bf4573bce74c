/*
 * Zip combiner used by FavoriteBatchMapper: it ignores the array of batch results and returns TRUE
 * once every zipped batch has emitted.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BatchResultMapper<T, R> implements Function {
    public static final BatchResultMapper INSTANCE = new BatchResultMapper<>();

    @Override
    public final Object apply(final Object o) {
        Intrinsics.checkParameterIsNotNull((Object[]) o, "it");
        return Boolean.TRUE;
    }
}
