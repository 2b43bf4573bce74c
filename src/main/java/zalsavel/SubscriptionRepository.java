/*
 * Contract for subscription operations: reading plan details, the saved card and coupons, caching
 * a plan's price, and sending payment, enrollment and account-migration requests, each of which
 * can throw.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import java.util.HashMap;

public interface SubscriptionRepository {

	/**
	 * SubscriptionRepositoryImpl sends this argument as the market entry.
	 */
	SubscriptionDetail getSubscriptionDetail(String plan) throws Exception;

	Card getCard() throws Exception;

	void cacheSubscriptionPrice(String plan) throws Exception;

	BetaResponse submitPayment(String token) throws Exception;

	BetaResponse enroll(HashMap<String, String> params) throws Exception;

	BetaResponse prepareMigration(String firebaseIdToken) throws Exception;

	BetaResponse executeMigration() throws Exception;

	Coupon getCoupon(String couponId) throws Exception;
}
