package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import io.reactivex.functions.BiFunction;

/**
 * Zip combiner for getCoupon that keeps the coupon and discards the price-check result, so the
 * price refresh only has to finish.
 */
final class CouponMerger implements BiFunction {
    public static final CouponMerger INSTANCE = new CouponMerger();

    public CouponMerger() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return (Coupon) obj;
    }
}
