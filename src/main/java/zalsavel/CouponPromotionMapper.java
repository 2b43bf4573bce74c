/*
 * Saves each fetched coupon as JSON under the "promotion-coupon" key in the app's record store,
 * then passes the same coupon on.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import io.reactivex.functions.Function;

final class CouponPromotionMapper implements Function {
    public static final CouponPromotionMapper INSTANCE = new CouponPromotionMapper();

    public CouponPromotionMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        Coupon coupon = (Coupon) obj;
        // A null coupon is replaced by an empty Coupon, so neither the stored JSON nor the emitted
        // value is null.
        if (coupon == null) {
            coupon = new Coupon();
        }
        AppComponentHolder.instance.appInjector.getRecordMarkerM().putString("promotion-coupon", AppComponentHolder.instance.appInjector.gson().toJson(coupon));
        return coupon;
    }
}
