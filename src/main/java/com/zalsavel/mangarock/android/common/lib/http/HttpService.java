/*
 * Builds request URLs from a configured host, a path and query parameters, sends them through the
 * injected client and returns the response body as a string. Requests are tried up to a configured
 * count, and a null response or a status outside 200–399 becomes an exception. Every failure is
 * reported as a Crashlytics Answers custom event carrying an error code and a fatal flag, then
 * rethrown. Subclasses supply the user id and the event name for each failure. Static helpers
 * parse JSON replies and map numeric codes to messages.
 */
package com.zalsavel.mangarock.android.common.lib.http;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import zalsavel.AppComponentHolder;
import zalsavel.ApiException2;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.KeyValuePair;
import zalsavel.Logger;
import zalsavel.NameValuePair;
import zalsavel.ProgressListener;
import zalsavel.QueryStringBuilder;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerL;
import zalsavel.ApiEndpoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method reads the four injected fields, so they must be injected before any call;
 * subclasses provide the user id and the name used for failure events.
 */
abstract public class HttpService {

    private static final Logger logger = Logger.createLogger().tag("HttpService").reset();

    @Inject
    public ApiEndpoint httpClient;

    @Inject
    public RecordMarkerC buildConfig;

    @Inject
    public RecordMarkerE httpConfig;

    @Inject
    public RecordMarkerL serviceConfig;

    /**
     * Read only while logging a failure; a null or empty id leaves the userID attribute off the
     * event.
     */
    protected abstract String getUserId();

    /**
     * The result becomes the name of the Crashlytics custom event raised when a request to this
     * host and path fails.
     */
    protected abstract String resolvePath(String baseUrl, String path);

    /**
     * Targets the configured query URL, adds a country parameter and passes no progress listener,
     * so execute takes the three-argument request.
     */
    public final String query(String path, List<NameValuePair> params, HttpMethod method, KeyValuePair postData) throws Exception {
        return execute(serviceConfig.getString("service-query-url"), path, params, method, postData, null, true);
    }

    /**
     * Same query URL and country parameter, but each attempt sends the caller's extra headers
     * through executeWithHeaders.
     */
    public final String queryWithHeaders(String path, List<NameValuePair> params, HttpMethod method, KeyValuePair postData, Map<String, String> headers) throws Exception {
        return executeWithHeaders(serviceConfig.getString("service-query-url"), path, params, method, postData, headers, true);
    }

    /**
     * Passing a non-null listener makes execute use the progress-reporting overload of request.
     */
    public final String queryWithBody(String path, List<NameValuePair> params, HttpMethod method, KeyValuePair postData, ProgressListener listener) throws Exception {
        return execute(serviceConfig.getString("service-query-url"), path, params, method, postData, listener, true);
    }

    /**
     * The URL is built once and reused for every attempt; the loop stops at the first non-null
     * response, and only then are the status code and body checked.
     */
    public final String execute(String host, String path, List<NameValuePair> params, HttpMethod method, KeyValuePair postData, ProgressListener listener, boolean addCountry) throws Exception {
        URL url = buildUrl(host, path, params, addCountry);
        HttpResponseData responseData = null;
        logRequest(url, method, postData);
        try {
            // Starts at 1 and doubles after each failed attempt in debug builds; it is only
            // printed in the log message.
            int retryTime = 1;
            // max is read once; if it is zero or negative no request is sent, responseData stays
            // null and the null check below throws IOException.
            for (int retry = 0, max = httpConfig.getInt("http-max-retries"); retry < max; retry++) {
                try {
                    if (listener == null) {
                        responseData = httpClient.request(url, method, postData);
                    } else {
                        responseData = httpClient.request(url, method, postData, listener);
                    }
                    // A non-null response ends the loop even with an error status; a null result
                    // counts as a failed attempt and the loop goes on.
                    if (responseData != null) {
                        break;
                    }
                } catch (Exception e) {
                    // Exceptions from earlier attempts are dropped; only the last attempt's
                    // exception escapes, and the outer catch reports it.
                    if (retry + 1 >= max) {
                        logger.info("Request failed. Max retries exceeded.");
                        throw e;
                    }
                }

                // Retry
                if (buildConfig.getBoolean("build-debug")) {
                    // In debug builds a null result on the final attempt breaks out here; release
                    // builds simply reach the loop bound, and both paths end at the null check.
                    if (retry + 1 >= max) {
                        logger.info("Request failed. Max retries exceeded.");
                        break;
                    } else {
                        logger.info("Request failed. Continue to retry after %d seconds", retryTime);
                        // With max = 3 and two failures, the messages read 1 and then 2 seconds.
                        retryTime <<= 1;
                    }
                }
            }

            // Logged before the checks so debug output also shows failed responses.
            logResponse(responseData);

            if (responseData == null) {
                throw new IOException("Response is null");
            }

            // For example 200 and 304 pass, while 404 or 101 throw with the response body as the
            // exception message.
            if (isErrorCode(responseData.statusCode)) {
                throw new HttpStatusException(responseData.asString(), responseData.statusCode);
            }

            return responseData.asString();

        } catch (Exception e) {
            // Also catches the IOException and HttpStatusException thrown just above; responseData
            // may still be null here.
            logRequestError(e, new CustomEvent(resolvePath(host, path)), serviceConfig, params, url, method.toString(), responseData);
            throw e;
        }
    }

    /**
     * Follows the same attempt, null-check and status-check sequence as execute, but every attempt
     * sends the given headers and no progress listener.
     */
    public final String executeWithHeaders(String host, String path, List<NameValuePair> params, HttpMethod method, KeyValuePair postData, Map<String, String> headers, boolean addCountry) throws Exception {
        URL url = buildUrl(host, path, params, addCountry);
        HttpResponseData responseData = null;
        logRequest(url, method, postData);
        try {
            int retryTime = 1;
            for (int retry = 0, max = httpConfig.getInt("http-max-retries"); retry < max; retry++) {
                try {
                    responseData = httpClient.requestWithCustomHeader(url, headers, method, postData);
                    if (responseData != null) {
                        break;
                    }
                } catch (Exception e) {
                    if (retry + 1 >= max) {
                        logger.info("Request failed. Max retries exceeded.");
                        throw e;
                    }
                }

                // Retry
                if (buildConfig.getBoolean("build-debug")) {
                    if (retry + 1 >= max) {
                        logger.info("Request failed. Max retries exceeded.");
                        break;
                    } else {
                        logger.info("Request failed. Continue to retry after %d seconds", retryTime);
                        retryTime <<= 1;
                    }
                }
            }

            logResponse(responseData);

            if (responseData == null) {
                throw new IOException("Response is null");
            }

            if (isErrorCode(responseData.statusCode)) {
                throw new HttpStatusException(responseData.asString(), responseData.statusCode);
            }

            return responseData.asString();

        } catch (Exception e) {
            logRequestError(e, new CustomEvent(resolvePath(host, path)), serviceConfig, params, url, method.toString(), responseData);
            throw e;
        }
    }

    /**
     * host and path are joined with no separator, so any slash between them must already be
     * present in one of them.
     */
    protected final URL buildUrl(String host, String path, List<NameValuePair> params, boolean addCountry) throws MalformedURLException {
        if (addCountry) {
            // The country pair is appended to the caller's own list when that list lacks one, so
            // with addCountry set a query string is always added.
            params = addCountryParam(params);
        }
        StringBuilder sb = new StringBuilder(host);
        if (!(path == null || "".equals(path))) {
            sb.append(path);
        }

        if (params != null) {
            sb.append("?").append(QueryStringBuilder.buildQuery(params, "UTF-8"));
        }

        return new URL(sb.toString());
    }

    /**
     * A country entry already present is kept unchanged; a null list is replaced by a new one
     * holding only the country from the "app-country" preference.
     */
    private static List<NameValuePair> addCountryParam(List<NameValuePair> params) {
        boolean countryExists = false;
        if (params != null) {
            for (NameValuePair nvp : params) {
                if ("country".equals(nvp.name)) {
                    countryExists = true;
                    break;
                }
            }
        } else {
            params = new ArrayList<>();
        }

        if (!countryExists) {
            params.add(new NameValuePair("country", AppComponentHolder.instance.appInjector.getPrefs().getString("app-country")));
        }
        return params;
    }

    /**
     * Debug builds only; for POST the logged body is postData.key, the same field SimpleHttpClient
     * sends as the body.
     */
    private void logRequest(URL url, HttpMethod method, KeyValuePair postData) {
        if (buildConfig.getBoolean("build-debug")) {
            if (method == HttpMethod.POST) {
                logger.verbose("%s : %s\nPOST body: %s", method.toString(), url.toString(), postData != null ? postData.key : null);
            } else {
                logger.verbose(method.toString() + " : " + url.toString());
            }
        }
    }

    /**
     * Debug builds only; a null response is logged at wtf level, before execute turns it into an
     * IOException.
     */
    private void logResponse(HttpResponseData responseData) {
        if (buildConfig.getBoolean("build-debug")) {
            if (responseData == null) {
                logger.wtf("Response is null");
            } else {
                logger.verbose("Response code: %s\nResponse msg: %s\nResponse content: %s", responseData.statusCode, responseData.responseUrl, responseData.asString());
            }
        }
    }

    /**
     * Anything outside 200–399 counts as an error, including 1xx and 3xx-free codes below 200,
     * such as 101.
     */
    public static boolean isErrorCode(int statusCode) {
        return statusCode < HttpURLConnection.HTTP_OK ||
                statusCode >= HttpURLConnection.HTTP_BAD_REQUEST;
    }

    /**
     * Picks errorCode and isFatal from the exception type, in this order of checks, then adds
     * parameters, URL, method, client query version, message and user id before sending the event.
     */
    public final void logRequestError(Exception e, CustomEvent customEvent, RecordMarkerL config, List<NameValuePair> params, URL url, String method, HttpResponseData responseData) {
        // Log to Crashlytics
        if (e instanceof SSLException) {
            customEvent.putCustomAttribute("errorCode", "1001");
            customEvent.putCustomAttribute("isFatal", Boolean.TRUE.toString());
        } else if (e instanceof UnknownHostException) {
            customEvent.putCustomAttribute("errorCode", "1002");
            customEvent.putCustomAttribute("isFatal", Boolean.TRUE.toString());
        } else if (e instanceof SocketTimeoutException) {
            customEvent.putCustomAttribute("errorCode", "1003");
            customEvent.putCustomAttribute("isFatal", Boolean.TRUE.toString());
        } else if (e instanceof HttpStatusException) {
            // The HTTP status is the errorCode; only the six statuses listed below are marked
            // fatal.
            customEvent.putCustomAttribute("errorCode", String.valueOf(((HttpStatusException) e).statusCode));
            // All error codes will be non-fatal except following status codes:
            boolean isFatal = false;
            switch (((HttpStatusException) e).statusCode) {
                case 400://Bad Request
                case 404://Not Found
                case 408://Request Timeout
                case 500://Internal Server Error/Application Fault
                case 502://Bad Gateway/Proxy Error
                case 503://Service Unavailable/Fatal Error
                    isFatal = true;
                    break;
            }
            customEvent.putCustomAttribute("isFatal", Boolean.toString(isFatal));
        } else if (e instanceof ApiException) {
            customEvent.putCustomAttribute("errorCode", String.valueOf(((ApiException) e).code));
            boolean isFatal = false;
            // Only codes 109 and 110 are marked fatal.
            switch (((ApiException) e).code) {
                case 109:
                case 110:
                    isFatal = true;
            }
            customEvent.putCustomAttribute("isFatal", Boolean.toString(isFatal));
        } else if (e instanceof JSONException) {
            customEvent.putCustomAttribute("errorCode", "1000");
            customEvent.putCustomAttribute("isFatal", Boolean.TRUE.toString());
        } else {
            // Any other exception type gets 1999, which getErrorMessage reports as a client
            // unknown error.
            customEvent.putCustomAttribute("errorCode", "1999");
            customEvent.putCustomAttribute("isFatal", Boolean.FALSE.toString());
        }

        // Parameters are added after errorCode and isFatal, so a parameter with one of those names
        // replaces them, while url, httpMethod and the later attributes overwrite any parameter of
        // the same name.
        if (params != null) {
            for (NameValuePair nvp : params) {
                customEvent.putCustomAttribute(nvp.name, nvp.value);
            }
        }

        customEvent.putCustomAttribute("url", url != null ? url.toString() : "");
        customEvent.putCustomAttribute("httpMethod", method);
        customEvent.putCustomAttribute("clientQueryVersion", config.getString("service-client-query-version"));
        if (e.getMessage() != null) {
            // Messages longer than 100 characters keep only their first 100.
            customEvent.putCustomAttribute("errorDescription", e.getMessage().length() > 100 ? e.getMessage().substring(0, 100) : e.getMessage());
        }
        {
            final String userId = getUserId();
            if (!(userId == null || "".equals(userId))) {
                customEvent.putCustomAttribute("userID", userId);
            }
        }
        // The event is sent whatever the flag below says; the flag only controls the full
        // exception log.
        Crashlytics.getInstance().answers.logCustom(customEvent);

        if (config.getBoolean("service-log-full-api-exceptions")) {
            // For JSON parse failures with a response in hand, the raw body is logged too.
            if (e instanceof JSONException && responseData != null) {
                String content = responseData.asString();
                Crashlytics.log("Invalid json url=" + url + " content=" + content);
            }
            // Log exception
            Crashlytics.logException(e);
        }
    }

    public final String fetchIpAddress() throws Exception {
        // With a null path and params and no country parameter, the URL is exactly the configured
        // IP-checker URL with no query string.
        return execute(serviceConfig.getString("service-ip-checker-url"), null, null, HttpMethod.GET, null, null, false);
    }

    /**
     * A null or empty reply, or one that fails to parse, throws code 120. A missing "code" field
     * defaults to 100 and is rejected like 109 and 110. Any other code is returned, for example
     * {"code":0}.
     */
    protected static JSONObject parseResponse(String jsonResponse) throws Exception {
        if (jsonResponse == null || jsonResponse.length() == 0) {
            throw new ApiException2(120, "Empty response");
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonResponse);
        } catch (JSONException e) {
            logger.wtf("HttpService", "Invalid response", e);
            throw new ApiException2(120, e.getMessage(), e);
        }
        int errorCode = jsonObject.optInt("code", 100);

        if (errorCode == 110 || errorCode == 100 || errorCode == 109) {
            logger.wtf(new StringBuilder().append("Api request failed message=").append(jsonObject.optString("data")).toString());
            throw new ApiException2(errorCode, jsonObject.optString("data"));
        }

        return jsonObject;
    }

    /**
     * Get error message by code
     *
     * @return error message
     */
    public static String getErrorMessage(int errorCode) {
        // Codes not listed, such as 107 or 112, keep this default.
        String errorMessage = "Unknown error";
        switch (errorCode) {
            case 101:
                errorMessage = "Access denied";
                break;
            case 102:
                errorMessage = "Invalid User ID";
                break;
            case 103:
                errorMessage = "Unknown series";
                break;
            case 104:
                errorMessage = "Licensed manga";
                break;
            case 105:
                errorMessage = "No update";
                break;
            case 106:
                errorMessage = "Unknown chapter";
                break;
            case 108:
                errorMessage = "Chapter removed";
                break;
            case 110:
                errorMessage = "Invalid request";
                break;
            case 109:
                errorMessage = "Unknown query";
                break;
            case 111:
                errorMessage = "Source not available";
                break;
            case 120:
                errorMessage = "Invalid response";
                break;
            case 113:
                errorMessage = "IP service not found";
                break;
            case 1000:
                errorMessage = "Corrupted data";
                break;
            case 1001:
                errorMessage = "SSL error";
                break;
            case 1002:
                errorMessage = "DNS error";
                break;
            case 1003:
                errorMessage = "Connection timeout";
                break;
            case 1999:
                errorMessage = "Client unknown error";
                break;
        }
        return errorMessage;
    }

    /**
     * Carries the response body as its message; logRequestError reads statusCode to set errorCode
     * and isFatal.
     */
    public final static class HttpStatusException extends Exception {
        @SuppressWarnings("CanBeFinal")
        int statusCode;

        public HttpStatusException(String message, int statusCode) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    public final static class ApiException extends Exception {
        @SuppressWarnings("CanBeFinal")
        int code;
    }
}
