/*
 * Stateless RxJava zip function, shared through INSTANCE, that flattens the array of per-source
 * results it is given into one new list.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// merges the zipped chunk results into a single list
final class SyncStateBase$1 implements Function {
    public static final SyncStateBase$1 INSTANCE = new SyncStateBase$1();

    @Override
    public final Object apply(Object o) {
        // Zip passes one array entry per source, in source order, and addAll keeps that order;
        // entries that are not Collections are skipped.
        Object[] objects = (Object[]) o;
        Intrinsics.checkNotNullParameter(objects, "objects");
        List result = new ArrayList();
        for (Object item : objects) {
            if (item instanceof Collection) {
                result.addAll((Collection) item);
            }
        }
        return result;
    }
}
