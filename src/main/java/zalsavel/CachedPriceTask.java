/*
 * Refreshes the cached subscription price for a plan unless a recent one exists, and records which
 * plan and token that price belongs to. It reads the stored plan id and stops early if that id
 * matches the detail's plan and cachedAt is less than a day old. Otherwise it asks the repository
 * to cache the price for the plan, then writes the plan id and token into the store. Both paths
 * return TRUE, so the caller learns only that the check finished.
 */
package zalsavel;

import android.text.format.DateUtils;

import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;

import java.util.concurrent.Callable;

final class CachedPriceTask implements Callable {
    private final SubscriptionPresenter presenter;
    private final RecordMarkerM cache;
    private final SubscriptionDetail detail;
    private final long cachedAt;

    public CachedPriceTask(SubscriptionPresenter presenter, RecordMarkerM cache, SubscriptionDetail subscriptionDetail, long cachedAt) {
        this.presenter = presenter;
        this.cache = cache;
        this.detail = subscriptionDetail;
        this.cachedAt = cachedAt;
    }

    @Override
    public final Object call() throws Exception {
        String cachedPlanId = this.cache.getString("subscription-cached-price-for-plan-id");
        // An empty stored id counts as absent, so a blank entry forces a refresh.
        if (cachedPlanId == null || "".equals(cachedPlanId)) {
            cachedPlanId = null;
        }
        // Example: with "gold" stored, detail.plan "gold" and cachedAt two hours ago, the method
        // returns early; at 25 hours, or with plan "silver", the refresh below runs.
        boolean noCachedPlan = cachedPlanId == null;
        // A cached price for the same plan is reused for one day.
        if (!noCachedPlan && cachedPlanId.equals(this.detail.plan) && System.currentTimeMillis() - this.cachedAt < DateUtils.DAY_IN_MILLIS) {
            return Boolean.TRUE;
        }
        SubscriptionRepository repository = this.presenter.subscriptionApi;
        String plan;
        // A null or empty plan is sent to the repository as the empty string.
        if (this.detail.plan == null || "".equals(this.detail.plan)) {
            plan = "";
        } else {
            plan = this.detail.plan;
        }
        repository.cacheSubscriptionPrice(plan);
        // The plan is stored exactly as received, possibly null, unlike the normalized value sent
        // to the repository.
        this.cache.putString("subscription-cached-price-for-plan-id", this.detail.plan);
        String token = this.detail.token;
        // A null token is stored as the empty string; subscribe reads this key when a coupon is
        // used.
        if (token == null || "".equals(token)) {
            token = "";
        } else {
            token = this.detail.token;
        }
        this.cache.putString("subscription-cached-token", token);
        return Boolean.TRUE;
    }
}
