/*
 * Defers the repository's getCard call until the Observable built by the presenter's getCard
 * subscribes, and emits its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class CardFetchTask implements Callable {
    private final SubscriptionPresenter presenter;

    public CardFetchTask(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.subscriptionApi.getCard();
    }
}
