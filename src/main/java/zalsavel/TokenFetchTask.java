/*
 * Holds a token so that the repository's submitPayment runs with it only when call executes;
 * isCouponValid builds its Observable from this task.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class TokenFetchTask implements Callable {
    private final SubscriptionPresenter presenter;
    private final String token;

    public TokenFetchTask(SubscriptionPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.subscriptionApi.submitPayment(token);
    }
}
