package com.zalsavel.mangarock.android.service.subscription;

import java.util.HashMap;
import java.util.Map;

import zalsavel.BetaResponse;
import zalsavel.cqK;
import zalsavel.crA;
import zalsavel.crI;
import zalsavel.crK;
import zalsavel.crv;

public interface SubscriptionAPIs {

    /**
     * Some methods take a Map and others a HashMap; callers must pass the declared type.
     */
    @crK(ˊ = "subscription/enroll")
    cqK<BetaResponse> enroll(@crv HashMap<String, String> params);

    @crA(ॱ = "subscription/premiumCoupon")
    cqK<BetaResponse> premiumCoupon();

    @crA(ॱ = "subscription/plan/{plan}")
    cqK<BetaResponse> getPlan(@crI(ˎ = "plan") String plan);

    @crK(ˊ = "subscription/my_plan")
    cqK<BetaResponse> getMyPlan(@crv Map<String, String> params);

    @crA(ॱ = "subscription/my_billing")
    cqK<BetaResponse> getMyBilling();

    @crK(ˊ = "subscription/my_payment")
    cqK<BetaResponse> putMyPayment(@crv HashMap<String, Object> params);

    @crK(ˊ = "subscription/coupon")
    cqK<BetaResponse> getCoupon(@crv Map<String, String> params);

    @crK(ˊ = "subscription/prepareMigrateUser")
    cqK<BetaResponse> prepareMigrateUser(@crv HashMap<String, String> params);


    @crK(ˊ = "subscription/executeMigrateUser")
    cqK<BetaResponse> executeMigrateUser();

}
