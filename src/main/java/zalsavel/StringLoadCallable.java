package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers SubscriptionPresenter.loadString for the captured key until call() runs; construction
 * loads nothing.
 */
final class StringLoadCallable implements Callable {
    private final SubscriptionPresenter repository;
    private final String key;

    @Override
    public final Object call() throws Exception {
        return SubscriptionPresenter.loadString(repository, key);
    }

    public StringLoadCallable(SubscriptionPresenter subscriptionPresenter, String str) {
        repository = subscriptionPresenter;
        key = str;
    }
}
