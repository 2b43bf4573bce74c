package com.zalsavel.mangarock.android.service.targeted;

import zalsavel.BetaResponse;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Each call is bound to the endpoint path in its GET annotation and yields an untyped BetaResponse.
 */
public interface TargetedAPIs {

    @GET("user/campaign_promotion_info")
    Call<BetaResponse> getCampaignPromotion();

    @GET("user/campaign_collection")
    Call<BetaResponse> getCampaignCollection();

    @GET("user/campaign_series")
    Call<BetaResponse> getCampaignSeries();

    @GET("user/audiences")
    Call<BetaResponse> getCampaignAudiences();
}
