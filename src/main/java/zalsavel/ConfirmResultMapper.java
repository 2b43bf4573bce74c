/*
 * Stateless function used by hasCoupon that turns any value from a successful load into TRUE.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class ConfirmResultMapper implements Function {
    public static final ConfirmResultMapper INSTANCE = new ConfirmResultMapper();

    public ConfirmResultMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
