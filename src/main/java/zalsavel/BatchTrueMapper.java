/*
 * Zip combiner used by CreateBatchMapper: whatever the batches emitted, the combined item is TRUE,
 * so callers learn only that each batch produced a result.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BatchTrueMapper<T, R> implements Function {
    public static final BatchTrueMapper INSTANCE = new BatchTrueMapper<>();

    @Override
    public final Object apply(final Object o) {
        Intrinsics.checkParameterIsNotNull((Object[]) o, "it");
        return Boolean.TRUE;
    }
}
