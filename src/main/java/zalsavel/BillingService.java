package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import java.util.Date;

public interface BillingService {
    Observable2<BetaResponse> subscribe(boolean main, String errorMessage, String subscriptionType);

    Observable2<Coupon> getCoupon(String couponCode);

    Observable2<SubscriptionDetail> getSubscriptionDetail(String userId);

    Observable2<Boolean> isCouponValid(String couponCode);

    Observable2<Boolean> hasCoupon(String couponCode);

    /**
     * getCustomerId and getExpiryDate return values directly instead of through Observable2.
     */
    String getCustomerId();

    Date getExpiryDate();

    /**
     * The brand is looked up from an int status, not from a Card.
     */
    String getCardBrand(int status);

    Observable2<Card> getCard();
    
    Observable2<Boolean> hasCard();
}
