/*
 * Stateless RxJava mapper that prefixes a value's string form with "t_"; a null input gives
 * "t_null".
 */
package zalsavel;

import io.reactivex.functions.Function;

final class TokenPrefixFunction implements Function {
    public static final TokenPrefixFunction INSTANCE = new TokenPrefixFunction();

    @Override
    public final Object apply(Object s) {
        return "t_" + s;
    }
}
