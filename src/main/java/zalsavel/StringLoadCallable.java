package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers the subscription API's prepareMigration for the captured key until call() runs;
 * construction loads nothing.
 */
final class StringLoadCallable implements Callable {
    private final SubscriptionPresenter repository;
    private final String key;

    @Override
    public final Object call() throws Exception {
        return repository.subscriptionApi.prepareMigration(key);
    }

    public StringLoadCallable(SubscriptionPresenter subscriptionPresenter, String str) {
        repository = subscriptionPresenter;
        key = str;
    }
}
