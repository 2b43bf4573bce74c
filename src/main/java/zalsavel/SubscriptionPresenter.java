/*
 * Presents subscription billing operations as lazy Observables backed by a repository and the
 * app's key-value record store. Each operation wraps a task that reads the package-private
 * subscriptionApi field only when subscribed. getCoupon fetches the coupon and refreshes the
 * cached price in parallel on the io scheduler, then zips the two results. getCardBrand and
 * subscribe read values kept in the same store, such as the token that CachedPriceTask writes.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;

public final class SubscriptionPresenter extends BasePresenter<BaseComponent> implements BillingService {
    /**
     * Read directly by the task classes in this package, not only by this presenter.
     */
    SubscriptionRepository subscriptionApi;

    public SubscriptionPresenter(BaseComponent component) {
        super(component);
        // Set once here; the tasks created below read it at call time.
        subscriptionApi = SubscriptionRepositoryImpl.getInstance();
    }

    @Override
    protected final void init() {
    }

    @Override
    public final Observable<SubscriptionDetail> getSubscriptionDetail(String plan) {
        // No scheduler is applied, so the fetch runs on the subscribing thread unless the caller
        // adds subscribeOn.
        return Observable.fromCallable(new SubscriptionDetailTask(this, plan));
    }

    @Override
    public final Observable<Card> getCard() {
        return Observable.fromCallable(new CardFetchTask(this));
    }

    @Override
    public final Observable<Coupon> getCoupon(String plan) {
        Observable coupons = Observable.fromCallable(new CouponFetchTask(this, plan));
        CouponPromotionMapper promotionMapper = CouponPromotionMapper.INSTANCE;
        // This and the next lines are map written out by hand: the null check, the map operator,
        // then the assembly hook.
        ObjectHelper.requireNonNull(promotionMapper, "mapper is null");
        coupons = new ObservableMap<>(coupons, promotionMapper);
        // The hook is applied only when one is registered, the same way Observable's operator
        // methods apply it.
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            coupons = (Observable) RxJavaPlugins.onAssembly(coupons);
        }
        Scheduler couponScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(couponScheduler, "scheduler is null");
        // The coupon fetch and the store write both run on the io scheduler.
        coupons = new ObservableSubscribeOn<>(coupons, couponScheduler);
        assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            coupons = (Observable) RxJavaPlugins.onAssembly(coupons);
        }
        RecordMarkerM store = AppComponentHolder.instance.appInjector.getRecordMarkerM();
        // Read once when getCoupon is called, not at subscription, so an Observable subscribed
        // much later still uses this timestamp.
        long cachedAt = store.getLong("subscription-cached-price-at");
        // Refreshes the cached plan price alongside the coupon lookup.
        Observable priceCheck = Observable.fromCallable(new SubscriptionDetailTask(this, plan))
                .flatMap(new CachedDetailMapper(this, store, cachedAt), false, Integer.MAX_VALUE, Observable.bufferSize());
        // The price check gets its own io subscription, so it runs in parallel with the coupon
        // fetch.
        Scheduler priceScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(priceScheduler, "scheduler is null");
        priceCheck = new ObservableSubscribeOn<>(priceCheck, priceScheduler);
        assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            priceCheck = (Observable) RxJavaPlugins.onAssembly(priceCheck);
        }
        // Emits the coupon only after both sources emit; an error in either one, including the
        // price refresh, fails the whole Observable.
        return Observable.zip(coupons, priceCheck, CouponMerger.INSTANCE);
    }

    @Override
    public final String getCustomerId() {
        // Returns the cached price formatted with no discount.
        return getCardBrand(0);
    }

    @Override
    public final String getCardBrand(int discountPercent) {
        RecordMarkerM store = AppComponentHolder.instance.appInjector.getRecordMarkerM();
        boolean z = store.getBoolean("subscription-cached-is-zero-currency");
        // The cached price is a float, so the discount keeps its fraction.
        float amount = store.getFloat("subscription-cached-amount");
        // If getString returns null, StringBuilder appends the text "null" in place of the
        // currency.
        String currency = store.getString("subscription-cached-currency");
        // Applies the percentage discount to the cached price.
        float discounted = amount * (100 - discountPercent) / 100.0f;
        // Zero-currency prices drop the fraction through an int cast, which truncates: amount 999
        // with discount 15 gives 849.15, shown as 849 followed by a space and the currency.
        if (z) {
            return new StringBuilder().append(NumberFormat.getInstance().format((int) discounted)).append(" ").append(currency).toString();
        }
        // Otherwise NumberFormat formats the fraction for the default locale, so amount 10 with
        // discount 20 gives 8; a discount over 100 gives a negative price.
        return new StringBuilder().append(NumberFormat.getInstance().format(discounted)).append(" ").append(currency).toString();
    }

    @Override
    public final Observable<Boolean> isCouponValid(String token) {
        // submitPayment runs with the token on the subscribing thread; any success becomes TRUE,
        // and failures still arrive as errors because no error fallback is added.
        Observable result = Observable.fromCallable(new TokenFetchTask(this, token));
        TokenResultMapper resultMapper = TokenResultMapper.INSTANCE;
        ObjectHelper.requireNonNull(resultMapper, "mapper is null");
        result = new ObservableMap<>(result, resultMapper);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(result);
        }
        return result;
    }

    @Override
    public final Observable<BetaResponse> subscribe(boolean useCoupon, String email, String couponToken) {
        HashMap hashMap = new HashMap();
        // Without a coupon the token is sent empty and coupon_token is left out; with a coupon the
        // token is the one CachedPriceTask stored.
        if (!useCoupon) {
            hashMap.put("token", "");
        } else {
            hashMap.put("token", AppComponentHolder.instance.appInjector.getRecordMarkerM().getString("subscription-cached-token"));
            hashMap.put("coupon_token", couponToken);
        }
        // Email is added in both branches, even when it is null.
        hashMap.put("email", email);
        return Observable.fromCallable(new MapLoadCallable(this, hashMap));
    }

    @Override
    public final Observable<Boolean> hasCoupon(String couponCode) {
        // Any successful load becomes TRUE, and errors from the load or the mapper become FALSE.
        Observable result = Observable.fromCallable(new StringLoadCallable(this, couponCode));
        ConfirmResultMapper resultMapper = ConfirmResultMapper.INSTANCE;
        ObjectHelper.requireNonNull(resultMapper, "mapper is null");
        result = new ObservableMap<>(result, resultMapper);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(result);
        }
        ErrorFalseSupplier errorSupplier = ErrorFalseSupplier.INSTANCE;
        ObjectHelper.requireNonNull(errorSupplier, "valueSupplier is null");
        result = new ObservableOnErrorReturn<>(result, errorSupplier);
        assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(result);
        }
        return result;
    }

    @Override
    public final Observable<Boolean> hasCard() {
        // executeMigration's result passes through SyncResultMapper, and any error along the way
        // becomes FALSE.
        Observable result = Observable.fromCallable(new SyncRequestTask(this));
        SyncResultMapper resultMapper = SyncResultMapper.INSTANCE;
        ObjectHelper.requireNonNull(resultMapper, "mapper is null");
        result = new ObservableMap<>(result, resultMapper);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(result);
        }
        ErrorFalseMapper errorSupplier = ErrorFalseMapper.INSTANCE;
        ObjectHelper.requireNonNull(errorSupplier, "valueSupplier is null");
        result = new ObservableOnErrorReturn<>(result, errorSupplier);
        assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        if (assemblyHook != null) {
            result = (Observable) RxJavaPlugins.onAssembly(result);
        }
        return result;
    }

    @Override
    public final Date getExpiryDate() {
        // Returns the account singleton's last login date.
        return FirebaseAccount.getInstance().getLastLoginDate();
    }
}
