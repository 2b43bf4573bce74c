/*
 * Turns each SubscriptionDetail from the price check in getCoupon into a deferred Observable that
 * runs CachedPriceTask with the captured presenter, record store and timestamp.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class CachedDetailMapper implements Function {
    private final SubscriptionPresenter presenter;
    private final RecordMarkerM cache;
    private final long cachedAt;

    public CachedDetailMapper(SubscriptionPresenter subscriptionPresenter, RecordMarkerM recordMarkerM, long cachedAt) {
        this.presenter = subscriptionPresenter;
        this.cache = recordMarkerM;
        this.cachedAt = cachedAt;
    }

    @Override
    public final Object apply(Object obj) {
        // Input that is not a SubscriptionDetail throws ClassCastException here, and the task runs
        // only when flatMap subscribes to the inner Observable.
        return Observable.fromCallable(new CachedPriceTask(this.presenter, this.cache, (SubscriptionDetail) obj, this.cachedAt));
    }
}
