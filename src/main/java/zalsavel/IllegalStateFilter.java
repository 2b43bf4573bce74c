/*
 * Stateless singleton predicate used as fetchExtras' retry condition; it is true for
 * IllegalStateException and its subclasses.
 */
package zalsavel;

import io.reactivex.functions.Predicate;

final class IllegalStateFilter implements Predicate {
    public static final IllegalStateFilter INSTANCE = new IllegalStateFilter();

    @Override
    public final boolean test(Object throwable) {
        return ((Throwable) throwable) instanceof IllegalStateException;
    }
}
