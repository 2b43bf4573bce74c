/*
 * Retrofit declarations for subscription endpoints. Parameterless lookups use GET, and the rest
 * use POST, sending the supplied map as the JSON body when a body parameter is declared.
 */
package com.zalsavel.mangarock.android.service.subscription;

import java.util.HashMap;
import java.util.Map;

import zalsavel.BetaResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface SubscriptionAPIs {

    @POST(value = "subscription/enroll")
    Call<BetaResponse> enroll(@Body HashMap<String, String> params);

    @GET(value = "subscription/premiumCoupon")
    Call<BetaResponse> premiumCoupon();

    /**
     * The plan string is URL-encoded into the last path segment, so "p1" requests
     * "subscription/plan/p1".
     */
    @GET(value = "subscription/plan/{plan}")
    Call<BetaResponse> getPlan(@Path(value = "plan") String plan);

    @POST(value = "subscription/my_plan")
    Call<BetaResponse> getMyPlan(@Body Map<String, String> params);

    @GET(value = "subscription/my_billing")
    Call<BetaResponse> getMyBilling();

    @POST(value = "subscription/my_payment")
    Call<BetaResponse> putMyPayment(@Body HashMap<String, Object> params);

    @POST(value = "subscription/coupon")
    Call<BetaResponse> getCoupon(@Body Map<String, String> params);

    @POST(value = "subscription/prepareMigrateUser")
    Call<BetaResponse> prepareMigrateUser(@Body HashMap<String, String> params);


    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST(value = "subscription/executeMigrateUser")
    Call<BetaResponse> executeMigrateUser();

}
