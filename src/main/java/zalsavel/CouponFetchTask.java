/*
 * Holds a plan so that the repository's getCoupon runs only when call executes; getCoupon in the
 * presenter builds its coupon stream from it.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class CouponFetchTask implements Callable {
    private final SubscriptionPresenter presenter;
    private final String plan;

    public CouponFetchTask(SubscriptionPresenter presenter, String plan) {
        this.presenter = presenter;
        this.plan = plan;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.subscriptionApi.getCoupon(this.plan);
    }
}
