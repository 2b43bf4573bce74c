/*
 * Two-input combiner that ignores both Boolean inputs, nulls included, and always returns
 * Boolean.TRUE; share INSTANCE.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;

final class AlwaysTrueCombiner implements BiFunction<Boolean, Boolean, Boolean> {
    public static final AlwaysTrueCombiner INSTANCE = new AlwaysTrueCombiner();

    @Override
    public final Boolean apply(Boolean first, Boolean second) {
        return Boolean.TRUE;
    }
}
