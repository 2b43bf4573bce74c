/*
 * Stateless function that ignores its input and returns FALSE; hasCard uses it to turn any error
 * into a false result.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class ErrorFalseMapper implements Function {
    public static final ErrorFalseMapper INSTANCE = new ErrorFalseMapper();

    public ErrorFalseMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.FALSE;
    }
}
