/*
 * Fetches environment and ads-mediation configuration over HTTP and writes the server endpoints it
 * receives into the injected service config. One lazily created instance is shared, and its
 * constructor seeds the static placement-to-URL cache from the stored ads-mediation-endpoint
 * value. refreshMediation downloads the endpoint list, stores each non-empty endpoint and
 * refreshes the cache, so later fetchMediationConfig calls use the new URL. Both public calls go
 * through doRequest, which builds the URL, tries up to http-max-retries times and returns the body
 * as text.
 */
package com.zalsavel.mangarock.android.service;

import android.content.Context;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import zalsavel.ApiEndpoint;
import zalsavel.ApiException2;
import zalsavel.AppComponentHolder;
import zalsavel.AppUtils;
import zalsavel.Environment2;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.KeyValuePair;
import zalsavel.Logger;
import zalsavel.MediationApi;
import zalsavel.NameValuePair;
import zalsavel.QueryStringBuilder;
import zalsavel.RecordMarkerB;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerL;
import zalsavel.ServerEndpoints;
import zalsavel.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentConfigHttpService implements MediationApi {

    private static final Logger log = Logger.createLogger().tag("EnvironmentConfigService").reset();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile EnvironmentConfigHttpService instance;

    @Inject
    public Gson mGson;

    @Inject
    public RecordMarkerE httpConfig;

    @Inject
    public RecordMarkerC buildConfig;

    @Inject
    public RecordMarkerB mEnvironmentConfig;

    @Inject
    public RecordMarkerL mServiceConfig;

    private ApiEndpoint requestClient;

    /**
     * Static and concurrent: it is written by the constructor and by refreshMediation, and read by
     * fetchMediationConfig. Only ADS_MEDIATION is ever put into it here.
     */
    private static Map<AdPlacement, String> endpointCache = new ConcurrentHashMap<>();

    private static final Object lock = new Object();

    /**
     * The unsynchronized check keeps later calls lock-free. The second check, under the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static EnvironmentConfigHttpService getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new EnvironmentConfigHttpService();
                }
            }
        }

        return instance;
    }

    private EnvironmentConfigHttpService() {
        AppComponentHolder.instance.appInjector.inject(this);
        requestClient = new SimpleHttpClient();
        endpointCache.put(MediationApi.AdPlacement.ADS_MEDIATION,
                mServiceConfig.getString("ads-mediation-endpoint"));
    }

    @Override
    public final JSONObject fetchMediationConfig(AdPlacement placement, String queryParam) throws Exception {
        String serviceUrl = endpointCache.get(placement);
        // queryParam is passed as the resource path, so doRequest appends it as is, with no ?
        // added.
        String data = doRequest(UrlUtils.join(serviceUrl), queryParam, null, HttpMethod.GET, null);
        // Null and empty bodies become ApiException2 code 120, as does unparsable JSON below, so
        // callers see one code for any unusable response.
        if (data == null || data.length() == 0)
            throw new ApiException2(120, "Empty response");
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            log.wtf("Invalid response", e);
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final void refreshMediation() throws Exception {
        String path = null; // this is full url
        List<NameValuePair> params = null;
        HttpMethod method = HttpMethod.GET; // Get method by default
        KeyValuePair postBody = null;

        // env-endpoint already holds the full URL, so the null path and null params leave it
        // unchanged.
        String data = doRequest(mEnvironmentConfig.getString("env-endpoint"), path, params, method, postBody);

        ServerEndpoints endpoints = mGson.fromJson(data, ServerEndpoints.class);
        Context contextConFig = AppComponentHolder.instance.appComponent.getContext();

        // Each endpoint below is stored only when it is non-empty, so a field missing from the
        // response keeps whatever value mServiceConfig already holds.
        if (endpoints.apiEndpoint != null && !"".equals(endpoints.apiEndpoint)) {
            // add to config
            String query = contextConFig.getString(R.string.server_api_query);
            // LIVE uses server_api_version and any other environment uses the dev string. For
            // example, apiEndpoint A, query q and version v are joined with a trailing slash into
            // the service-query-url.
            String versionName = AppUtils.getEnvironment() == Environment2.LIVE ? contextConFig.getString(R.string.server_api_version) : contextConFig.getString(R.string.server_api_version_dev);
            mServiceConfig.putString("rofmr_api_server_endpoint", endpoints.apiEndpoint);
            mServiceConfig.putString("service-query-url", UrlUtils.joinWithTrailingSlash(endpoints.apiEndpoint, query, versionName));
        }

        // Unlike the endpoints, this key comes from resources rather than the response, and it is
        // written on every refresh.
        String key = AppUtils.getEnvironment() == Environment2.LIVE ? contextConFig.getString(R.string.com_stripe_publishable_key) : contextConFig.getString(R.string.com_stripe_publishable_key_dev);
        mServiceConfig.putString("rofmr_subscription_endpoint", key);


        if (endpoints.geoEndpoint != null && !"".equals(endpoints.geoEndpoint)) {
            // replace config from env. file
            mServiceConfig.putString("rofmr_geo_server_endpoint", endpoints.geoEndpoint);
        }

        if (endpoints.imageResizeEndpoint != null && !"".equals(endpoints.imageResizeEndpoint)) {
            mServiceConfig.putString("rofmr_image_resize_server_endpoint", endpoints.imageResizeEndpoint);
        }

        if (endpoints.metaDataEndpoint != null && !"".equals(endpoints.metaDataEndpoint)) {
            mServiceConfig.putString("rofmr_meta_data_server_endpoint", endpoints.metaDataEndpoint);
        }

        if (endpoints.parseEndpoint != null && !"".equals(endpoints.parseEndpoint)) {
            mServiceConfig.putString("rofmr_parse_server_endpoint", endpoints.parseEndpoint);
        }

        if (endpoints.thumbnailEndpoint != null && !"".equals(endpoints.thumbnailEndpoint)) {
            mServiceConfig.putString("rofmr_thumbnail_services_server_endpoint", endpoints.thumbnailEndpoint);
        }

        if (endpoints.oidThumbnailEndpoint != null && !"".equals(endpoints.oidThumbnailEndpoint)) {
            mServiceConfig.putString("rofmr_oid_thumbnail_services_server_endpoint", endpoints.oidThumbnailEndpoint);
        }

        // This value is written to both the config and the cache, because fetchMediationConfig
        // reads only the cache.
        if (endpoints.adsMediationEndpoint != null && !"".equals(endpoints.adsMediationEndpoint)) {
            mServiceConfig.putString("ads-mediation-endpoint", endpoints.adsMediationEndpoint);
            endpointCache.put(MediationApi.AdPlacement.ADS_MEDIATION,
                    endpoints.adsMediationEndpoint);
        }

        if (endpoints.pushEndpoint != null && !"".equals(endpoints.pushEndpoint)) {
            mServiceConfig.putString("rofmr_push_server_endpoint", endpoints.pushEndpoint);
        }
    }

    /**
     * Builds the URL from urlEndpoint, then resourcePath if it is non-empty, then ? and the query
     * if queryParams is non-null. No separator is added, so base B and path p give Bp. It returns
     * the body text, throws IOException when no attempt produces a response, and throws
     * HttpStatusException for an error status.
     */
    private String doRequest(String urlEndpoint, String resourcePath, List<NameValuePair> queryParams, HttpMethod method, KeyValuePair body) throws Exception {
        StringBuilder message = new StringBuilder(urlEndpoint);

        if (resourcePath != null && !"".equals(resourcePath)) {
            message.append(resourcePath);
        }

        if (null != queryParams) {
            message.append("?").append(QueryStringBuilder.buildQuery(queryParams, "UTF-8"));
        }

        URL url = new URL(message.toString());

        if (buildConfig.getBoolean("build-debug")) {
            if (HttpMethod.POST == method) {
                log.verbose("%s : %s\nPOST body: %s", method.toString(), url.toString(), body.key);
            } else {
                log.verbose(method.toString() + " : " + url.toString());
            }
        }

        // retry if needed
        int maxRetries = httpConfig.getInt("http-max-retries");
        int sleepTime = 1;
        HttpResponseData response = null;
        // With maxRetries 3, an exception on attempt one or two is swallowed and the loop goes on,
        // while an exception on attempt three is rethrown. Null responses also loop; if every
        // attempt returns null, the IOException below is raised. With maxRetries 0 or less, no
        // request is made at all.
        for (int i = 0; i < maxRetries; i++) {
            try {
                response = requestClient.request(url, method, null);
                if (response != null)
                    break;
            } catch (Exception e) {
                if (i >= maxRetries - 1) {
                    log.warn("Request failed. Max retries exceeded.");
                    throw e;
                }
            }
            // retries are only reported in debug builds
            if (!buildConfig.getBoolean("build-debug"))
                continue;
            // In debug builds, a null response on the last attempt ends the loop here, with the
            // same result as running out of iterations.
            if (i >= maxRetries - 1) {
                log.warn("Request failed. Max retries exceeded.");
                break;
            }
            log.warn("Request failed. Continue to retry after %d seconds", sleepTime);
            // sleepTime appears only in the message above and doubles per logged retry: 1, 2, 4.
            sleepTime = sleepTime * 2;
        }

        if (buildConfig.getBoolean("build-debug")) {
            if (response == null) {
                log.wtf("Response is null");
            } else {
                log.verbose("Response code: %s\nResponse msg: %s\nResponse content: %s", response.statusCode, response.responseUrl, response.asString());
            }
        }

        if (response == null)
            throw new IOException("Response is null");

        // A response that arrives with an error status is not retried; it is turned straight into
        // HttpStatusException.
        if (HttpService.isErrorCode(response.statusCode))
            throw new HttpService.HttpStatusException(response.asString(), response.statusCode);

        return response.asString();
    }
}
