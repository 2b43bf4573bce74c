/*
 * Implements the ApiEndpoint client on OkHttp. The constructor injects config, prepares a cache
 * folder under the app cache directory and derives a client from a shared base client, with pool
 * and timeout settings, a disk cache and, in debug builds, a network interceptor. request sends
 * one synchronous call that skips the cache and copies the status, message, headers and body into
 * an HttpResponseData. I/O failures are rethrown as one of two exception types, chosen by whether
 * the device reports being online. loggingInterceptor is a separate chain step that logs each
 * request and response with the elapsed time.
 */
package com.zalsavel.mangarock.android.common.lib.http;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder3;
import zalsavel.ApiEndpoint;
import zalsavel.CacheIoException;
import zalsavel.CacheIoException2;
import zalsavel.HttpClients;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.KeyValuePair;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import zalsavel.ProgressListener;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerL;
import zalsavel.SimpleHttpInterceptor;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each instance builds its own OkHttpClient in the constructor, so the component holders it reads
 * must already be set up.
 */
public class SimpleHttpClient implements ApiEndpoint {

    private static final Logger logger = Logger.createLogger().tag("SimpleHttpClient").reset();

    /**
     * The configured client used for every call; baseClient is the shared client it is derived
     * from.
     */
    private OkHttpClient client;

    private OkHttpClient baseClient;

    @Inject
    public RecordMarkerC mBuildConfig;

    @Inject
    public RecordMarkerE mHttpConfig;

    @Inject
    public RecordMarkerL mServiceConfig;

    public SimpleHttpClient() {
        // Must run first, because mHttpConfig and mBuildConfig are read below.
        AppComponentHolder3.instance.viewComponent.injectHttpClient(this);
        File cacheDir = null;
        File root = AppComponentHolder.instance.appComponent.getContext().getCacheDir();
        if (root != null) {
            cacheDir = new File(root.getAbsolutePath() + "/okhttp/");
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        logger.verbose("Cache dir=" + cacheDir);
        baseClient = HttpClients.getClient();
        // One millisecond value serves as the idle keep-alive for up to 10 pooled connections and
        // as the connect and read timeouts.
        final long timeout = mHttpConfig.getLong("http-timeout");
        OkHttpClient.Builder builder = baseClient.newBuilder()
                .connectionPool(new ConnectionPool(10, timeout, TimeUnit.MILLISECONDS))
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS);

        // Re-checked because the mkdirs result above is ignored; if the folder is still missing,
        // the client runs with no disk cache.
        if (cacheDir != null && cacheDir.exists()) {
            // 1024 * 1024 * 100 = 104,857,600 bytes.
            builder.cache(new Cache(cacheDir, 1024 * 1024 * 100));
        }

        if (mBuildConfig.getBoolean("build-debug")) {
            builder.addNetworkInterceptor(SimpleHttpInterceptor.INSTANCE);
        }

        client = HttpClients.buildClient(builder);
    }

    @Override
    public HttpResponseData request(URL url, HttpMethod method, KeyValuePair postData) throws Exception {
        HttpResponseData responseData = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // Each call goes to the network instead of being answered from the disk cache.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            if (method == HttpMethod.POST && postData != null) {
                // postData.value is the media type, defaulting to JSON UTF-8, and postData.key is
                // the body. A method without postData goes out as a GET.
                builder.post(RequestBody.create(MediaType.parse(postData.value != null ? postData.value : "application/json; charset=UTF-8"), postData.key.getBytes()));
            } else if (method == HttpMethod.PUT && postData != null) {
                // PUT and DELETE use the same body and media-type rule as POST.
                builder.put(RequestBody.create(MediaType.parse(postData.value != null ? postData.value : "application/json; charset=UTF-8"), postData.key.getBytes()));
            } else if (method == HttpMethod.DELETE && postData != null) {
                builder.delete(RequestBody.create(MediaType.parse(postData.value != null ? postData.value : "application/json; charset=UTF-8"), postData.key.getBytes()));
            }
            // Blocks the calling thread; 4xx and 5xx replies come back as normal responses, so the
            // status check is left to the caller.
            okhttp3.Response response = client.newCall(builder.build()).execute();
            responseData = new HttpResponseData();
            responseData.statusCode = response.code();
            // The status message is stored in responseUrl.
            responseData.responseUrl = response.message();
            Map<String, List<String>> headers = new HashMap<>();
            Headers respHeader = response.headers();
            // A few standard header names are rewritten to their usual casing, for example
            // "content-type" becomes "Content-Type"; other names keep the server's casing, and
            // each key maps to all of its values.
            for (String key : respHeader.names()) {
                String header = key;
                if (key.toLowerCase().equals("content-length")) {
                    header = "Content-Length";
                } else if (key.toLowerCase().equals("content-disposition")) {
                    header = "Content-Disposition";
                } else if (key.toLowerCase().equals("content-location")) {
                    header = "Content-Location";
                } else if (key.toLowerCase().equals("content-type")) {
                    header = "Content-Type";
                } else if (key.toLowerCase().equals("etag")) {
                    header = "ETag";
                } else if (key.toLowerCase().equals("transfer-encoding")) {
                    header = "Transfer-Encoding";
                } else if (key.toLowerCase().equals("last-modified")) {
                    header = "Last-Modified";
                } else if (key.toLowerCase().equals("expires")) {
                    header = "Expires";
                }
                headers.put(header, respHeader.values(key));
            }

            responseData.headers = headers;
            responseData.body = response.body();
            if (responseData.body == null) {
                responseData.data = null;
            }
            // The cast picks the readBody overload that takes a ProgressListener.
            responseData.readBody((ProgressListener) null);
        } catch (InterruptedIOException e) {
            if (responseData != null) {
                responseData.body = null;
                if (responseData.body == null) {
                    responseData.data = null;
                }
            }
            if (NetworkUtils.isOnline()) {
                throw new CacheIoException(e.getMessage(), e);
            }
            throw new CacheIoException2(e.getMessage(), e);
        } catch (Exception e) {
            logger.error(e, "request failed");
            if (e instanceof IOException) {
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(e.getMessage(), (IOException) e);
                }
                throw new CacheIoException2(e.getMessage(), (IOException) e);
            }
            throw e;
        }
        return responseData;
    }

    @Override
    public HttpResponseData request(URL url, HttpMethod method, KeyValuePair postData, ProgressListener listener) throws Exception {
        return null;
    }

    @Override
    public HttpResponseData requestWithCustomHeader(URL url, Map<String, String> headers, HttpMethod method, KeyValuePair postData) throws Exception {
        return null;
    }

    @Override
    public HttpResponseData get(URL url, Map<String, String> headers, boolean useCache) throws Exception {
        return null;
    }

    /**
     * Has the shape of Interceptor.intercept, so it can be added to a chain as a method reference.
     */
    public static Response loggingInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        logger.verbose("Sending request %s on %s%n%s protocol %s", request.url(), chain.connection(), request.headers(), chain.connection().protocol().toString());
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Converts nanoseconds to milliseconds, for example 2,500,000 ns is logged as 2.5ms.
        logger.verbose("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers());
        return response;
    }
}
