/*
 * Turns the list of per-batch create Observables from createFavoriteBatches into one Observable
 * that emits TRUE once each batch has emitted.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

final class CreateBatchMapper<T, R> implements Function {
    public static final CreateBatchMapper INSTANCE = new CreateBatchMapper<>();

    @Override
    public final Object apply(final Object o) {
        final ArrayList it = (ArrayList) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        Observable result;
        // Observable.zip over an empty Iterable completes without an item, so an empty list gets
        // just(TRUE) and callers still receive one value.
        if (!it.isEmpty()) {
            result = Observable.zip((Iterable) it, (Function) BatchTrueMapper.INSTANCE);
        } else {
            result = Observable.just(Boolean.TRUE);
        }

        return result;
    }
}
