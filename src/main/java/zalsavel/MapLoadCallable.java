package zalsavel;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Defers SubscriptionPresenter.loadMap on the captured presenter and map until call() runs;
 * construction loads nothing.
 */
final class MapLoadCallable implements Callable {
    private final SubscriptionPresenter repository;
    private final HashMap params;

    @Override
    public final Object call() throws Exception {
        return SubscriptionPresenter.loadMap(repository, params);
    }

    public MapLoadCallable(SubscriptionPresenter subscriptionPresenter, HashMap hashMap) {
        repository = subscriptionPresenter;
        params = hashMap;
    }
}
