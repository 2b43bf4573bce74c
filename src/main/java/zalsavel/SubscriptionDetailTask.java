/*
 * Holds a plan so that the repository's getSubscriptionDetail runs only when call executes; the
 * presenter's getSubscriptionDetail and getCoupon both build Observables from it.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SubscriptionDetailTask implements Callable {
    private final SubscriptionPresenter presenter;
    private final String plan;

    public SubscriptionDetailTask(SubscriptionPresenter presenter, String plan) {
        this.presenter = presenter;
        this.plan = plan;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.subscriptionApi.getSubscriptionDetail(this.plan);
    }
}
