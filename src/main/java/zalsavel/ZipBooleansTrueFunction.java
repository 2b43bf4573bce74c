/*
 * Combiner for the two delete streams of onChaptersDeleted: once both io-scheduled sides have
 * emitted, it returns TRUE whatever their values.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class ZipBooleansTrueFunction<T1, T2, R> implements BiFunction {
    public static final ZipBooleansTrueFunction INSTANCE = new ZipBooleansTrueFunction<>();

    @Override
    public final Object apply(final Object o, final Object o2) {
        final Boolean a = (Boolean) o;
        final Boolean b = (Boolean) o2;
        Intrinsics.checkParameterIsNotNull(a, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(b, "<anonymous parameter 1>");
        return Boolean.TRUE;
    }
}
