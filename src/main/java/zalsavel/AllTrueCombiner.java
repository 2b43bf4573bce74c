package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AllTrueCombiner<T, R> implements Function<T, R> {
    public static final AllTrueCombiner INSTANCE = new AllTrueCombiner();

    AllTrueCombiner() {
    }

    /**
     * True unless some element is Boolean false. Nulls and non-Boolean elements are ignored, so an
     * empty array gives true.
     */
    @Override
    public final Object apply(Object obj) {
        Object[] objArr = (Object[]) obj;
        Intrinsics.checkNotNullParameter(objArr, "result");
        boolean z = true;
        for (Object obj3 : objArr) {
            if (!(obj3 instanceof Boolean)) {
                obj3 = null;
            }
            Boolean bool = (Boolean) obj3;
            if (bool != null) {
                z = z && bool.booleanValue();
            }
        }
        return Boolean.valueOf(z);
    }
}
