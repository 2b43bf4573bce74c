/*
 * Runs subscribeTopicsForToken on the presenter only when call() is invoked. NonEmptyCacheLookup
 * builds one per non-empty key, and an exception from the presenter propagates out of call().
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ListLoadTask implements Callable {
    private final PushSubscriptionPresenter cache;
    private final List items;
    private final String key;

    public ListLoadTask(PushSubscriptionPresenter cache, List items, String key) {
        this.cache = cache;
        this.items = items;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        return this.cache.subscribeTopicsForToken(items, key);
    }
}
