/*
 * Stateless function used by isCouponValid that turns any value from a successful submitPayment
 * into TRUE.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class TokenResultMapper implements Function {
    public static final TokenResultMapper INSTANCE = new TokenResultMapper();

    public TokenResultMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
