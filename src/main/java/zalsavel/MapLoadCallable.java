package zalsavel;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Defers the enroll request of the captured presenter's subscription API until call() runs;
 * construction loads nothing.
 */
final class MapLoadCallable implements Callable {
    private final SubscriptionPresenter repository;
    private final HashMap params;

    @Override
    public final Object call() throws Exception {
        return repository.subscriptionApi.enroll(params);
    }

    public MapLoadCallable(SubscriptionPresenter subscriptionPresenter, HashMap hashMap) {
        repository = subscriptionPresenter;
        params = hashMap;
    }
}
