/*
 * A function that checks its Object[] argument is non-null and then always returns true, whatever
 * the array holds.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantTrue<T, R> implements Function<T, R> {
    public static final ConstantTrue INSTANCE = new ConstantTrue();

    ConstantTrue() {
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Object[]) obj, "it");
        return Boolean.valueOf(true);
    }
}
