/*
 * Applies the same reduction as AllTrueCombiner: it ANDs every Boolean in a zip's Object[] and
 * ignores null and non-Boolean elements, so an array with no Booleans yields true.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BooleanAllCombiner<T, R> implements Function<T, R> {
    public static final BooleanAllCombiner INSTANCE = new BooleanAllCombiner();

    BooleanAllCombiner() {
    }

    @Override
    public final Object apply(Object obj) {
        Object[] results = (Object[]) obj;
        // A null array fails this check with an exception before the loop runs.
        Intrinsics.checkNotNullParameter(results, "result");
        boolean allTrue = true;
        for (Object element : results) {
            if (!(element instanceof Boolean)) {
                element = null;
            }
            Boolean bool = (Boolean) element;
            if (bool != null) {
                allTrue = allTrue && bool.booleanValue();
            }
        }
        return Boolean.valueOf(allTrue);
    }
}
