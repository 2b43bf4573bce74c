/*
 * Calls subscribeDevice on the presenter at once for each string it is applied to. Unlike the
 * Observable-returning mappers, it does not check for null or empty input.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class CacheReader implements Function {
    private final PushSubscriptionPresenter cache;

    public CacheReader(PushSubscriptionPresenter cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return cache.subscribeDevice((String) o);
    }
}
