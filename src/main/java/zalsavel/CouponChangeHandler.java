/*
 * Stores each newly fetched coupon in PromotionManager and publishes a CouponEvent only when the
 * coupon's Stripe updatedAt timestamp differs from the previous one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class CouponChangeHandler<T> implements Consumer {
    public static final CouponChangeHandler INSTANCE;

    static {
        CouponChangeHandler couponChangeHandler = new CouponChangeHandler();
        INSTANCE = couponChangeHandler;
    }

    @Override
    public final void accept(Object obj) {
        Coupon coupon = (Coupon) obj;
        Coupon previous = PromotionManager.getCoupon(PromotionManager.instance);
        StripeCoupon previousStripeCoupon;
        String updatedAt;
        if (previous != null && (previousStripeCoupon = previous.getStripeCoupon()) != null) {
            updatedAt = previousStripeCoupon.getUpdatedAt();
        } else {
            updatedAt = null;
        }
        StripeCoupon stripeCoupon;
        String str2;
        // A missing coupon or Stripe coupon counts as a null timestamp, so going from no coupon to
        // a coupon without a Stripe part compares null with null and publishes nothing.
        if (coupon != null && (stripeCoupon = coupon.getStripeCoupon()) != null) {
            str2 = stripeCoupon.getUpdatedAt();
        } else {
            str2 = null;
        }
        boolean changed = !Intrinsics.areEqual((Object) updatedAt, (Object) str2);
        // The coupon is stored whether or not it changed, and before publishing, so the event
        // carries the new coupon.
        PromotionManager.setCoupon(PromotionManager.instance, coupon);
        if (changed) {
            RxSubjects.getBehaviorSubject().onNext(new PromotionManager.CouponEvent(PromotionManager.getCoupon(PromotionManager.instance), null));
        }
    }
}
