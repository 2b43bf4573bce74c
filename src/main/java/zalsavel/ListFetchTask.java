/*
 * Holds a presenter, a topic list and a key, and runs unsubscribeTopicsForToken with them when
 * call() is invoked. This lets Observable.fromCallable put off the unsubscribe until a subscriber
 * arrives.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ListFetchTask implements Callable {
    private final PushSubscriptionPresenter cache;
    private final List items;
    private final String key;

    public ListFetchTask(PushSubscriptionPresenter cache, List items, String key) {
        this.cache = cache;
        this.items = items;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        return this.cache.unsubscribeTopicsForToken(items, key);
    }
}
