/*
 * Stateless function that ignores its input and returns FALSE; hasCoupon uses it to turn any error
 * into a false result.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class ErrorFalseSupplier implements Function {
    public static final ErrorFalseSupplier INSTANCE = new ErrorFalseSupplier();

    public ErrorFalseSupplier() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.FALSE;
    }
}
