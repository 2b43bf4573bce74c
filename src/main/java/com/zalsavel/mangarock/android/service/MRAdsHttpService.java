/*
 * Client for the ads API. Each section query sends platform Android and the app config version to
 * the ads API under the configured rofmr_api_server_endpoint, with the section as the resource. It
 * then parses the reply, maps its data array with Gson and tags every item with the section.
 * getRecommendations instead calls ads_config with resource ads_keywords and a country, and
 * rejects any nonzero response code. One lazily created instance is shared and gets its Gson by
 * injection in the constructor.
 */
package com.zalsavel.mangarock.android.service;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AdDataResponse;
import zalsavel.AppComponentHolder2;
import zalsavel.ApiException2;
import zalsavel.BannerAd;
import zalsavel.BannerAdWrapper;
import zalsavel.ContentListService;
import zalsavel.FirebaseAccount;
import zalsavel.HttpMethod;
import zalsavel.KeyValuePair;
import zalsavel.Keyword;
import zalsavel.Logger;
import zalsavel.NameValuePair;
import zalsavel.ServerConfig;
import zalsavel.UrlUtils;

import org.json.JSONObject;

public class MRAdsHttpService extends HttpService implements ContentListService {
    private static final Logger log = Logger.createLogger().tag("MRAdsHttpService").reset();

    @Inject public Gson mGson;

    private static volatile MRAdsHttpService instance;

    private static final Object lock = new Object();

    /**
     * The same double-checked locking as the environment service: the second null check under the
     * lock stops racing first callers from building two instances.
     */
    public static MRAdsHttpService getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new MRAdsHttpService();
                }
            }
        }

        return instance;
    }

    private MRAdsHttpService () {
        AppComponentHolder2.instance.appInjector.inject(this);
    }

    @Override
    public final String getUserId() {
        return FirebaseAccount.getInstance().getUserId();
    }

    /**
     * The base is rofmr_api_server_endpoint joined with apiName and a trailing slash. The resource
     * goes to execute separately, with the final flag false, whereas getRecommendations passes
     * true.
     */
    private String requestAdsApi(String apiName, String resource, List<NameValuePair> queryParams, HttpMethod method, KeyValuePair postBody) throws Exception {
        String serviceUrl = UrlUtils.joinWithTrailingSlash(
                serviceConfig.getString("rofmr_api_server_endpoint"),
                apiName);
        return execute(serviceUrl, resource, queryParams, method, null, null, false);
    }

    @Override
    public final String resolvePath(String requestEndpoint, String resource) {
        return "MRAds";
    }

    @Override
    public final List<AdDataResponse> getCategories(String section) throws Exception {
        List<NameValuePair> queryParams = new ArrayList<>();
        String platform = "Android";
        queryParams.add(new NameValuePair("platform", platform));
        // Every section query carries exactly these two pairs: platform first, then version.
        String version = ServerConfig.getAppConfigValue();
        queryParams.add(new NameValuePair("version", version));
        JSONObject data = parseResponse(requestAdsApi("ads", section, queryParams, HttpMethod.GET, null));
        // A response without a "data" array makes getJSONArray throw JSONException.
        AdDataResponse[] as = mGson.fromJson(data.getJSONArray("data").toString(), AdDataResponse[].class);
        // Copied into an ArrayList so the result can grow, unlike the fixed-size list that
        // getRecommendations returns.
        List<AdDataResponse> adDataResponses = new ArrayList<>(Arrays.asList(as));
        // Each item records the section it was fetched for.
        for (AdDataResponse res: adDataResponses) {
            res.setContent(section);
        }
        return adDataResponses;
    }

    @Override
    public final List<BannerAdWrapper> getGenres(String section) throws Exception {
        List<NameValuePair> queryParams = new ArrayList<>();
        String platform = "Android";
        queryParams.add(new NameValuePair("platform", platform));
        String version = ServerConfig.getAppConfigValue();
        queryParams.add(new NameValuePair("version", version));
        JSONObject data = parseResponse(requestAdsApi("ads", section, queryParams, HttpMethod.GET, null));
        // Same request and mapping as getCategories, deserialized as BannerAdWrapper instead.
        BannerAdWrapper[] as = mGson.fromJson(data.getJSONArray("data").toString(), BannerAdWrapper[].class);
        List<BannerAdWrapper> bannerAdWrappersResponse = new ArrayList<>(Arrays.asList(as));
        for (BannerAdWrapper res: bannerAdWrappersResponse) {
            res.setContent(section);
        }
        return bannerAdWrappersResponse;
    }

    @Override
    public final List<BannerAd> getChapterList(String section) throws Exception {
        List<NameValuePair> queryParams = new ArrayList<>();
        String platform = "Android";
        queryParams.add(new NameValuePair("platform", platform));
        String version = ServerConfig.getAppConfigValue();
        queryParams.add(new NameValuePair("version", version));
        JSONObject data = parseResponse(requestAdsApi("ads", section, queryParams, HttpMethod.GET, null));
        // Same again, with BannerAd elements.
        BannerAd[] as = mGson.fromJson(data.getJSONArray("data").toString(), BannerAd[].class);
        List<BannerAd> bannerAds = new ArrayList<>(Arrays.asList(as));
        for (BannerAd banner: bannerAds) {
            banner.setContent(section);
        }
        return bannerAds;
    }

    @Override
    public final List<Keyword> getRecommendations(String countryCode) throws Exception {
        List<NameValuePair> queryParams = new ArrayList<>();
        queryParams.add(new NameValuePair("country", countryCode));
        // Uses join rather than joinWithTrailingSlash, so this base is built differently from the
        // section queries.
        String serviceUrl = UrlUtils.join(
                serviceConfig.getString("rofmr_api_server_endpoint"),
                "ads_config");
        String data = execute(serviceUrl, "ads_keywords", queryParams, HttpMethod.GET, null, null, true);
        JSONObject jsonObject = parseResponse(data);
        // A reply without a code field counts as 100 and fails like any other nonzero code. For
        // example, a missing code throws ApiException2 with code 100 and the message from
        // getErrorMessage(100).
        int statusCode = jsonObject.optInt("code", 100);
        if (statusCode != 0) {
            throw new ApiException2(statusCode, getErrorMessage(statusCode));
        }
        // getJSONArray throws JSONException when "data" is missing, as in the section queries
        // above.
        String keywordsToString = jsonObject.getJSONArray("data").toString();
        // Arrays.asList gives a fixed-size list, so adding to the result throws
        // UnsupportedOperationException.
        return Arrays.asList(mGson.fromJson(keywordsToString, Keyword[].class));
    }
}
