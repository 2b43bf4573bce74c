/*
 * Wraps one unsubscribeDevice call on the presenter for a fixed key, so the call runs only when
 * call() is invoked, for example by Observable.fromCallable in CacheLookupMapper.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class CacheLoadTask implements Callable {
    private final PushSubscriptionPresenter cache;
    private final String key;

    public CacheLoadTask(PushSubscriptionPresenter cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        return this.cache.unsubscribeDevice(key);
    }
}
