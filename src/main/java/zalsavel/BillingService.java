/*
 * Declares billing operations: starting a subscription, looking up and checking coupons, and
 * reading subscription details and the stored card. Seven of the ten methods return RxJava
 * Observables, while the customer id, expiry date and card brand are returned directly.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import io.reactivex.Observable;
import java.util.Date;

public interface BillingService {
    Observable<BetaResponse> subscribe(boolean main, String errorMessage, String subscriptionType);

    Observable<Coupon> getCoupon(String couponCode);

    Observable<SubscriptionDetail> getSubscriptionDetail(String userId);

    Observable<Boolean> isCouponValid(String couponCode);

    Observable<Boolean> hasCoupon(String couponCode);

    String getCustomerId();

    Date getExpiryDate();

    String getCardBrand(int status);

    Observable<Card> getCard();
    
    Observable<Boolean> hasCard();
}
