/*
 * Zip combiner for onRecentsLoaded: discards the per-manga update results and maps each complete
 * set to TRUE, which MultiDeleteSuccessLogger then logs.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AllTrueMapper2<T, R> implements Function<Object[], Object> {


    public static final AllTrueMapper2 INSTANCE;

    @Override
    public final Object apply(Object[] values) {
        Intrinsics.checkParameterIsNotNull(values, "it");
        return Boolean.TRUE;
    }

    static {
        AllTrueMapper2 allTrueMapper2 = new AllTrueMapper2();
        INSTANCE = allTrueMapper2;
    }
}
