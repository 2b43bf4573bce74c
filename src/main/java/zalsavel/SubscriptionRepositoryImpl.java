/*
 * Implements the subscription contract over the Retrofit-generated SubscriptionAPIs. Each method
 * runs one call synchronously and screens the body with checkResponse. It then applies its own
 * status rules or converts the payload map into a model through JSONObject and Gson.
 * cacheSubscriptionPrice instead writes the plan's price details into a RecordMarkerM store.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.service.subscription.SubscriptionAPIs;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Card;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Eager singleton, so JsonApiClient.getRetrofit is called the first time this class is used.
 */
public final class SubscriptionRepositoryImpl implements SubscriptionRepository {

	/**
	 * The instance is created during class initialization, so an exception from
	 * JsonApiClient.getRetrofit surfaces as ExceptionInInitializerError and leaves the class
	 * unusable.
	 */
	private static SubscriptionRepository instance = new SubscriptionRepositoryImpl();
	private SubscriptionAPIs api;
	private List<String> zeroDecimalCurrencies;

	private SubscriptionRepositoryImpl() {
		api = JsonApiClient.getRetrofit().create(SubscriptionAPIs.class);
		// These currencies are treated as whole units; cacheSubscriptionPrice divides amounts in
		// any other currency by 100.
		zeroDecimalCurrencies = Arrays.asList("BIF", "CLP", "DJF", "GNF", "JPY", "KMF", "KRW", "MGA", "PYG", "RWF", "UGX", "VND", "VUV", "XAF", "XOF", "XPF");
	}

	public static SubscriptionRepository getInstance() {
		return instance;
	}

	/**
	 * This is the shared first check. A null body, which Retrofit returns for non-2xx responses,
	 * becomes an IOException, and status 110, 100 or 109 becomes ApiException2 with the payload as
	 * its message. Any other status passes through to the caller.
	 */
	private static void checkResponse(BetaResponse response) throws Exception {
		if (response == null) {
			throw new IOException("Response empty");
		}
		if (response.statusCode == 110
				|| response.statusCode == 100
				|| response.statusCode == 109) {
			throw new ApiException2(response.statusCode, (String) response.payload);
		}
	}

	@Override
	public SubscriptionDetail getSubscriptionDetail(String market) throws Exception {
		Map<String, String> map = new HashMap<>();
		map.put("market", market);
		// execute() blocks the calling thread until the response arrives.
		BetaResponse response = api.getMyPlan(map).execute().body();
		checkResponse(response);
		// The payload map is rebuilt as a JSONObject, turned back into text, and parsed by a fresh
		// Gson into the model.
		@SuppressWarnings("unchecked") JSONObject json = new JSONObject((Map) response.payload);
		return new Gson().fromJson(json.toString(), SubscriptionDetail.class);
	}

	@Override
	public Card getCard() throws Exception {
		BetaResponse response = api.getMyBilling().execute().body();
		checkResponse(response);

		@SuppressWarnings("unchecked") //response is not null after checkResponse(response)
				JSONObject json = new JSONObject((Map) response.payload);
		// getString yields the card entry as a string, which is parsed again into its own
		// JSONObject before the object field set to card is added.
		json = new JSONObject(json.getString("card"));
		json.put("object", "card");
		return Card.fromJson(json);
	}

	@Override
	public void cacheSubscriptionPrice(String plan) throws Exception {
		BetaResponse response = api.getPlan(plan).execute().body();
		checkResponse(response);

		@SuppressWarnings("unchecked") //response is not null after checkResponse(response)
				JSONObject json = new JSONObject((Map) response.payload);

		// The currency is uppercased before the lookup and again when stored, so jpy matches JPY.
		boolean isZeroCurrency = zeroDecimalCurrencies.contains(json.getString("currency").toUpperCase());
		int numberUnit = (isZeroCurrency ? 1 : 100);
		RecordMarkerM recordMarker = AppComponentHolder.instance.appInjector.getRecordMarkerM();
		recordMarker.putLong("subscription-cached-price-at", System.currentTimeMillis());
		recordMarker.putString("subscription-cached-interval", json.getString("interval"));
		recordMarker.putString("subscription-cached-currency", json.getString("currency").toUpperCase());
		recordMarker.putBoolean("subscription-cached-is-zero-currency", isZeroCurrency);
		// For example, amount 999 in USD stores 9.99, while 500 in JPY stores 500.0 because its
		// divisor is 1.
		recordMarker.putFloat("subscription-cached-amount", json.getInt("amount") * 1f / numberUnit);
	}

	@Override
	public BetaResponse submitPayment(String token) throws Exception {
		HashMap<String, Object> map = new HashMap<>();
		map.put("token", token);
		BetaResponse response = api.putMyPayment(map).execute().body();
		checkResponse(response);
		// Status 140 turns the payload's code entry into a CardException; any other status that
		// passed checkResponse is returned to the caller.
		if (response.statusCode == 140) {
			@SuppressWarnings("unchecked") //response is not null after checkResponse(response)
					JSONObject json = new JSONObject((Map) response.payload);
			CardException cardException = new CardException("", "", json.getString("code"), "", "", "", 0, null);
			throw cardException;
		}
		return response;
	}

	@Override
	public BetaResponse enroll(HashMap<String, String> params) throws Exception {
		BetaResponse response = api.enroll(params).execute().body();
		checkResponse(response);
		// Only 0 and 138 count as success; every other status, even one checkResponse let through,
		// becomes ApiException2.
		if (response.statusCode == 0 || response.statusCode == 138) {
			return response;
		} else {
			throw new ApiException2(response.statusCode, (String) response.payload);
		}
	}

	@Override
	public BetaResponse prepareMigration(String firebaseIdToken) throws Exception {
		HashMap<String, String> map = new HashMap<>();
		map.put("idToken", firebaseIdToken);
		BetaResponse response = api.prepareMigrateUser(map).execute().body();
		checkResponse(response);
		// Both migration steps accept only status 0.
		if (response.statusCode != 0) {
			throw new ApiException2(response.statusCode, (String) response.payload);
		}
		return response;
	}

	@Override
	public BetaResponse executeMigration() throws Exception {
		BetaResponse response = api.executeMigrateUser().execute().body();
		checkResponse(response);
		if (response.statusCode != 0) {
			throw new ApiException2(response.statusCode, (String) response.payload);
		}
		return response;
	}

	@Override
	public Coupon getCoupon(String couponId) throws Exception {
		Map<String, String> map = new HashMap<>();
		// The coupon id is sent under the market key, the same key getSubscriptionDetail uses.
		map.put("market", couponId);
		BetaResponse response = api.getCoupon(map).execute().body();
		checkResponse(response);
		@SuppressWarnings("unchecked") JSONObject json = new JSONObject((Map) response.payload);
		return new Gson().fromJson(json.toString(), Coupon.class);
	}
}
