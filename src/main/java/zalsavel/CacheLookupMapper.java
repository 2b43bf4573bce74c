/*
 * Maps a key string to an Observable of the device-unsubscribe result. A null or empty key becomes
 * false without touching the presenter.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class CacheLookupMapper implements Function {
    private final PushSubscriptionPresenter cache;

    public CacheLookupMapper(PushSubscriptionPresenter cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object o) {
        PushSubscriptionPresenter presenter = cache;
        String s = (String) o;
        if (s == null || "".equals(s))
            return Observable.just(false);

        // fromCallable waits for a subscriber before running unsubscribeDevice, and any exception
        // it throws reaches that subscriber as an error.
        return Observable.fromCallable(new CacheLoadTask(presenter, s));
    }
}
