/*
 * Builds API URLs from a base address, an optional path and URL-encoded query parameters, sends
 * them through HttpClient with up to three attempts, and returns the response body as a string. A
 * reply counts as successful only when its HTTP status is in 200–399 and its JSON body carries a
 * "code" of 0, 105 or 113. A failure inside the request is turned into an Answers custom event
 * with a numeric error code and a fatal flag, logged to Crashlytics, and the method then returns
 * null. The request* helpers fix the base URL and whether a country parameter is added.
 */
package com.zalsavel.mangarock.android.lib.http;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalsavel.mangarock.android.lib.enums.HttpMethod;
import com.zalsavel.mangarock.android.lib.http.utils.URLEncodedUtils;
import com.zalsavel.mangarock.android.lib.logs.ILogger;
import com.zalsavel.mangarock.android.lib.logs.Logger;
import com.parse.ParseUser;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import zalsavel.App2;
import zalsavel.DeviceInfo;
import zalsavel.NameValuePair;
import zalsavel.AccountActions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a service layer for HttpClient.
 * <p/>
 * It parses the parameters and construct a url.
 * <p/>
 * It submits the request to HttpClient.
 * <p/>
 * It checks return code and log with crashlytics.
 * <p/>
 */
public class HttpService {

    /**
     * Attribute keys for the Answers event that request builds when a call fails.
     */
    public static final String ATTR_CLIENT_QUERY_VERSION = "clientQueryVersion";
    public static final String ATTR_ERROR_CODE = "errorCode";
    public static final String ATTR_ERROR_DESCRIPTION = "errorDescription";
    public static final String ATTR_HTTP_METHOD = "httpMethod";
    public static final String ATTR_IS_FATAL = "isFatal";
    public static final String ATTR_URL = "url";
    public static final String ATTR_USER_ID = "userID";
    /**
     * Key of the integer result code inside the JSON reply.
     */
    public static final String JSON_CODE = "code";
    public static final String JSON_DATA = "data";
    /**
     * Total attempts, not extra retries: request calls the client at most three times.
     */
    private static final int MAX_RETRIES = 3;
    private static final String REQUEST_TAG = "HttpRequest";
    private static final String RESPONSE_TAG = "HttpResponse";
    private static final String TAG = "HttpService";
    protected static final ILogger LOG = Logger.getLogger();
    protected HttpClient httpClient = HttpClient.getInstance();
    /**
     * When true, request also sends the exception to Crashlytics, with the raw body for unparsable
     * JSON; only the constructor sets it, to true.
     */
    private boolean mLogFullApiException;

    public HttpService() {
        App2.instance.appComponent.init();
        mLogFullApiException = true;
    }

    /**
     * Adds a "country" pair from DeviceInfo unless one is already present. A non-null list is
     * changed in place, so the caller's list gains the pair; a null list is replaced by a new one
     * that only the return value holds. Example: [("id","7")] becomes [("id","7"),("country",…)],
     * while [("country","jp")] is returned unchanged.
     */
    private static List<NameValuePair> appendCountry(List<NameValuePair> params) {
        boolean hasCountry = false;
        if (params != null) {
            for (NameValuePair nvp : params) {
                if ("country".equals(nvp.name)) {
                    hasCountry = true;
                    break;
                }
            }
        } else {
            params = new ArrayList<NameValuePair>();
        }
        if (!hasCountry) {
            params.add(new NameValuePair("country", DeviceInfo.getCountry()));
        }
        return params;
    }

    /**
     * Concat multiple parts of URL to a complete path
     */
    protected static String concatPath(String... paths) {
        // paths must hold at least one element, or indexing throws ArrayIndexOutOfBoundsException;
        // parts are joined with a single slash and none is trimmed, so ("a", "b/", "c") gives
        // "a/b//c".
        StringBuilder builder = new StringBuilder(paths[0]);
        for (int i = 1; i < paths.length; ++i) {
            builder.append("/").append(paths[i]);
        }
        return builder.toString();
    }

    protected static URL constructApiUrl(String url, String apiPath, List<NameValuePair> params, boolean addCountry) throws MalformedURLException {
        // Append country
        if (addCountry) {
            // With addCountry the list is never null afterwards, so the URL then always gets a
            // query string.
            params = appendCountry(params);
        }
        // Construct Url
        StringBuilder urlBuilder = new StringBuilder(url);
        if (apiPath != null) {
            // The path is appended with no separator, so the base must end with one: "q/" plus
            // "info" gives "q/info".
            urlBuilder.append(apiPath);
        }
        if (params != null) {
            // A "?" is added whenever the list is non-null, even an empty one; values are encoded
            // as UTF-8.
            urlBuilder.append("?").append(URLEncodedUtils.format(params, "UTF-8"));
        }
        return new URL(urlBuilder.toString());
    }

    /**
     * Maps a request to the readable name of its Answers event, first by apiPath, then by the
     * exact base URL, else "base - path" such as "x/ - null".
     */
    private static String getAPIEventName(String baseUrl, String apiPath) {
        // Guard needed because a switch on a null String throws NullPointerException.
        if (apiPath != null) {
            switch (apiPath) {
                case "chapter_url":
                    return "Get Chapter Url";
                case "check_license":
                    return "Check manga licensed";
                case "redirect":
                    return "Redirect Chapter Url";
                case "script":
                    return "Get Client Script";
                case "last":
                    return "Get Latest Updates";
                case "info":
                    return "Retrieve Manga Info";
                case "multi_info":
                    return "Retrieve Multiple Manga Infos";
                case "pages":
                    return "Retrieve Pages";
                case "reload":
                    return "Reload pages";
                case "search":
                    return "Search Across Sources";
                case "sources":
                    return "Retrieve Sources";
                case "catalog":
                    return "Retrieve Manga List";
                case "favorited":
                    return "Get Manga List (Favorited)";
                case "realtime":
                    return "Get Manga List (Realtime)";
                case "weekly":
                    return "Get Manga List (Weekly)";
                case "sync":
                    return "Sync Manga List";
                case "submit_pages":
                    return "Submit Client Pages";
            }
        }
        if (baseUrl != null) {
            // These comparisons repeat the URLs built by the request* helpers below, so a change
            // to a helper's URL must be mirrored here or its events fall back to the generic name.
            if (baseUrl.equals(AccountActions.getBaseUrl() + "announcement/android")) {
                return "Get Announcements";
            } else if (baseUrl.equals(AccountActions.getConfigUrl())) {
                return "Get Client Configs";
            } else if (baseUrl.equals(AccountActions.getBaseUrl() + "recent/")) {
                return "Sync Recent";
            } else if (baseUrl.equals(AccountActions.getBaseUrl() + "suggest/")) {
                return "Get Manga Recommendation (Manga)";
            } else if (baseUrl.equals(AccountActions.getBaseUrl() + "ping/")) {
                return "Ping User";
            } else if (baseUrl.equals(AccountActions.getBaseUrl() + "checkupdate/android")) {
                return "Check Android Update";
            }
        }
        return baseUrl + " - " + apiPath;
    }

    /**
     * API result codes 0, 105 and 113 count as success; every other value, negative ones included,
     * is an error.
     */
    protected static boolean isAPICodeError(int apiCode) {
        switch (apiCode) {
            case 0:
                return false;
            case 105:
                return false;
            case 113:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only 109 and 110 are flagged fatal; this marks the Answers event and does not change what
     * request does.
     */
    protected static boolean isAPICodeFatal(int apiCode) {
        switch (apiCode) {
            case 109:
                return true;
            case 110:
                return true;
        }
        return false;
    }

    protected static boolean isHttpCodeError(int httpCode) {
        // Anything outside 200–399 fails, so 199 and 400 are errors while 302 passes.
        return httpCode < 200 || httpCode >= 400;
    }

    /**
     * Used only for the event's fatal flag; other error statuses such as 401 or 429 are reported
     * as non-fatal.
     */
    protected static boolean isHttpCodeFatal(int httpCode) {
        switch (httpCode) {
            case 400:
            case 404:
            case 408:
            case 500:
            case 502:
            case 503:
                return true;
        }
        return false;
    }

    private static void logRequest(URL url, HttpMethod method, PostRequestBody requestBody) {
        AccountActions.isDebugMode();
    }

    private static void logResponse(HttpResponse response) {
        AccountActions.isDebugMode();
    }

    /**
     * The addParam overloads stringify the value with String.valueOf and do nothing when the list
     * is null, so 42 becomes "42" and true becomes "true".
     */
    protected void addParam(List<NameValuePair> params, String key, int value) {
        if (params != null) {
            params.add(new NameValuePair(key, String.valueOf(value)));
        }
    }

    protected void addParam(List<NameValuePair> params, String key, long value) {
        if (params != null) {
            params.add(new NameValuePair(key, String.valueOf(value)));
        }
    }

    protected void addParam(List<NameValuePair> params, String key, String value) {
        if (params != null) {
            params.add(new NameValuePair(key, value));
        }
    }

    protected void addParam(List<NameValuePair> params, String key, boolean value) {
        if (params != null) {
            params.add(new NameValuePair(key, String.valueOf(value)));
        }
    }

    public String request(String url, String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody, boolean addCountry) throws Exception {
        HttpResponse response = null;
        // Built outside the try, so a malformed URL escapes to the caller as MalformedURLException
        // instead of being reported and turned into null.
        URL apiUrl = constructApiUrl(url, apiPath, parameters, addCountry);
        logRequest(apiUrl, method, requestBody);

        try {
            // Up to three attempts: a non-null response stops the loop, while a null response or
            // an exception on the first two attempts moves on to the next.
            for (int i = 0; i < MAX_RETRIES; ++i) {
                try {
                    if ((response = httpClient.request(apiUrl, method, requestBody)) != null) {
                        break;
                    }
                } catch (Exception e) {
                    // On the last attempt the client's exception is rethrown; it lands in the
                    // catch below, so it is reported there rather than reaching the caller.
                    if (i >= MAX_RETRIES - 1) {
                        LOG.w(TAG, "Request failed. Max retries exceeded.");
                        throw e; // throw the exception of HttpClient
                    }
                }
                // retry on a null response or a failed attempt
                AccountActions.isDebugMode();
            }

            logResponse(response);
            // Reached with null when all three attempts returned null without throwing.
            if (response == null) {
                throw new IOException("Response is null");
            }

            // Checked before parsing so a non-JSON error page is reported under its HTTP status,
            // such as 503, rather than as a JSON error.
            if (isHttpCodeError(response.getResponseCode())) {
                throw new HttpError(response.getResponseContent(), response.getResponseCode());
            }
            // Throws JSONException when the body is not a JSON object or lacks an integer "code",
            // which the catch reports as code 1000.
            JSONObject responseJSON = new JSONObject(response.getResponseContent());
            int errorCode = responseJSON.getInt(JSON_CODE);
            if (isAPICodeError(errorCode)) {
                // Receives the same list used for the URL, which includes the appended country
                // when addCountry is set and the caller passed a non-null list.
                throw new APIError(errorCode, parameters);
            }
            // The body is decoded again from its bytes; success returns the whole JSON text.
            return response.getResponseContent();
        } catch (Exception e) {
            // Report the failure to Answers and Crashlytics
            CustomEvent event = new CustomEvent(getAPIEventName(url, apiPath));
            // Client-side failures get fixed codes 1000–1003 and are always marked fatal; anything
            // not matched, including the "Response is null" IOException, becomes 1999 and
            // non-fatal.
            if (e instanceof SSLException) {
                event.putCustomAttribute(ATTR_ERROR_CODE, "1001");
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.TRUE.toString());
            } else if (e instanceof UnknownHostException) {
                event.putCustomAttribute(ATTR_ERROR_CODE, "1002");
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.TRUE.toString());
            } else if (e instanceof SocketTimeoutException) {
                event.putCustomAttribute(ATTR_ERROR_CODE, "1003");
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.TRUE.toString());
            } else if (e instanceof HttpError) {
                // HTTP and API failures report their own status or result code, and their fatal
                // flag comes from the matching lookup above.
                event.putCustomAttribute(ATTR_ERROR_CODE, String.valueOf(((HttpError) e).getCode()));
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.toString(isHttpCodeFatal(((HttpError) e).getCode())));
            } else if (e instanceof APIError) {
                APIError apiError = (APIError) e;
                event.putCustomAttribute(ATTR_ERROR_CODE, String.valueOf(apiError.getCode()));
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.toString(isAPICodeFatal(apiError.getCode())));
            } else if (e instanceof JSONException) {
                event.putCustomAttribute(ATTR_ERROR_CODE, "1000");
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.TRUE.toString());
            } else {
                event.putCustomAttribute(ATTR_ERROR_CODE, "1999");
                event.putCustomAttribute(ATTR_IS_FATAL, Boolean.FALSE.toString());
            }

            // Each request parameter becomes an event attribute keyed by its own name, so a
            // parameter named like one of the ATTR_ keys uses that same key.
            if (parameters != null) {
                for (NameValuePair nvp : parameters) {
                    event.putCustomAttribute(nvp.name, nvp.value);
                }
            }
            event.putCustomAttribute(ATTR_URL, apiUrl != null ? apiUrl.toString() : "");
            event.putCustomAttribute(ATTR_HTTP_METHOD, method.toString());
            event.putCustomAttribute(ATTR_CLIENT_QUERY_VERSION, AccountActions.getClientQueryVersion());
            if (e.getMessage() != null) {
                // Messages longer than 100 characters are cut to their first 100; an HttpError
                // message is the response body, so long bodies are truncated here.
                event.putCustomAttribute(ATTR_ERROR_DESCRIPTION, e.getMessage().length() > 100 ? e.getMessage().substring(0, 100) : e.getMessage());
            }
            // The user ID is attached only when a Parse user is logged in.
            if (ParseUser.getCurrentUser() != null) {
                event.putCustomAttribute(ATTR_USER_ID, ParseUser.getCurrentUser().getObjectId());
            }
            Answers.getInstance().logCustom(event);

            if (mLogFullApiException) {
                // For a JSON failure the raw body is logged first so the report shows what failed
                // to parse; response is null when the exception came before any reply.
                if (e instanceof JSONException && response != null) {
                    String content = response.getResponseContent();
                    if (content != null) {
                        Crashlytics.log("Invalid json url=" + apiUrl + " content=" + content);
                    }
                }
                Crashlytics.logException(e);
            }
        }
        // Reached only after a failure has been reported; success returns from inside the try.
        return null;
    }

    public String requestAnnouncement(List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        // Each helper below fixes a base URL and passes addCountry as false, except requestQuery,
        // which adds the country.
        return request(AccountActions.getBaseUrl() + "announcement/android", null, parameters, method, requestBody, false);
    }

    public String requestConfig(String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        LOG.d("config url = %s", AccountActions.getConfigUrl());
        return request(AccountActions.getConfigUrl(), apiPath, parameters, method, requestBody, false);
    }

    /**
     * GET to the IP owner URL with no parameters and no country, so no query string is added.
     */
    public String requestIPOwner() throws Exception {
        return request(AccountActions.getIpOwnerUrl(), null, null, HttpMethod.GET, null, false);
    }

    public String requestPing(String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        return request(AccountActions.getBaseUrl() + "ping/", apiPath, parameters, method, requestBody, false);
    }

    public String requestQuery(String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        // The only helper that sets addCountry, so query calls always carry a country parameter.
        return request(AccountActions.getQueryUrl(), apiPath, parameters, method, requestBody, true);
    }

    public String requestRecent(String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        return request(AccountActions.getBaseUrl() + "recent/", apiPath, parameters, method, requestBody, false);
    }

    public String requestSuggestion(String apiPath, List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        return request(AccountActions.getBaseUrl() + "suggest/", apiPath, parameters, method, requestBody, false);
    }

    public String requestUpdate(List<NameValuePair> parameters, HttpMethod method, PostRequestBody requestBody) throws Exception {
        return request(AccountActions.getBaseUrl() + "checkupdate/android", null, parameters, method, requestBody, false);
    }

    /**
     * Thrown by request when the JSON result code is an error; carries that code and the request
     * parameters.
     */
    public static class APIError extends Exception {

        int code;
        List<NameValuePair> params;

        public APIError(int code, List<NameValuePair> params) {
            this.code = code;
            this.params = params;
        }

        public int getCode() {
            return code;
        }

        public List<NameValuePair> getParams() {
            return params;
        }
    }

    /**
     * Thrown by request for a status outside 200–399, with the response body as its message.
     */
    public static class HttpError extends Exception {

        int code;

        public HttpError(String detailMessage, int code) {
            super(detailMessage);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
