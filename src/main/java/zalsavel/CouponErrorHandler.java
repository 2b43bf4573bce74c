/*
 * Turns a failed coupon fetch into a CouponEvent that has no coupon and carries the error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class CouponErrorHandler<T> implements Consumer {
    public static final CouponErrorHandler INSTANCE;

    static {
        CouponErrorHandler couponErrorHandler = new CouponErrorHandler();
        INSTANCE = couponErrorHandler;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        // The coupon already stored in PromotionManager is left as it was.
        RxSubjects.getBehaviorSubject().onNext(new PromotionManager.CouponEvent(null, error));
    }
}
