package com.zalsavel.mangarock.android.service.targeted;

import zalsavel.BetaResponse;
import okhttp3.Call;
import zalsavel.Label;

/**
 * Each call is bound to the endpoint path in its label and yields an untyped BetaResponse.
 */
public interface TargetedAPIs {

    @Label(label = "user/campaign_promotion_info")
    Call<BetaResponse> getCampaignPromotion();

    @Label(label = "user/campaign_collection")
    Call<BetaResponse> getCampaignCollection();

    @Label(label = "user/campaign_series")
    Call<BetaResponse> getCampaignSeries();

    @Label(label = "user/audiences")
    Call<BetaResponse> getCampaignAudiences();
}
