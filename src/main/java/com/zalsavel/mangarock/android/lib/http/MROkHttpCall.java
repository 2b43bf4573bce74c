/*
 * Runs one blocking OkHttp request and streams its body into a caller's OutputStream. download
 * builds the request and sends it through the shared OkHttpClient. It copies the status, message
 * and headers into an HttpResponseData and calls its writeTo with the progress listener. cancel
 * aborts whichever call download stored last and can be called from another thread.
 */
package com.zalsavel.mangarock.android.lib.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;

import zalsavel.CacheIoException;
import zalsavel.HttpCall;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.KeyValuePair;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import zalsavel.CacheIoException2;
import zalsavel.ProgressListener;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MROkHttpCall implements HttpCall {
    private static final Logger LOG = Logger.createLogger().tag("HTTP").reset();
    private OkHttpClient mClient;
    /**
     * volatile so that a cancel on another thread sees the Call that download has just stored;
     * each download replaces it, so cancel reaches only the latest call.
     */
    private volatile Call mCall;

    public MROkHttpCall(OkHttpClient okHttpClient) {
        mClient = okHttpClient;
    }

    public HttpResponseData execute(URL url, HttpMethod method, KeyValuePair requestBody, ProgressListener listener) throws Exception {
        return null;
    }

    @Override
    public HttpResponseData download(URL url, HttpMethod method, KeyValuePair requestBody, OutputStream os, ProgressListener listener) throws Exception {
        HttpResponseData response = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // FORCE_NETWORK makes OkHttp ignore any cached response and always go to the server.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            MRHttpClient.appendToken(builder, url);
            if (method == HttpMethod.POST && requestBody != null) {
                // For POST, the pair's key carries the body text and its value carries the media
                // type, which defaults to JSON in UTF-8 when value is null; the key's bytes use
                // the platform default charset.
                MediaType mediaType = MediaType.parse(requestBody.value != null ? requestBody.value : "application/json; charset=UTF-8");
                RequestBody body = RequestBody.create(mediaType, requestBody.key.getBytes());
                builder.post(body);
            }
            this.mCall = this.mClient.newCall(builder.build());
            Response r = this.mCall.execute();
            response = new HttpResponseData();
            response.statusCode = r.code();
            response.responseUrl = r.message();
            response.headers = MRHttpClient.getOkResponseHeader(r);
            response.body = r.body();
            if (response.body == null) {
                response.data = null;
            }
            response.writeTo(os, listener);
        } catch (InterruptedIOException e) {
            // This handler takes the exception instead of the general one, because
            // InterruptedIOException is an IOException and would otherwise be rewrapped; a timeout
            // or interrupted read reaches the caller unchanged after the partial response drops
            // its body and data.
            if (response != null) {
                response.body = null;
                if (response.body == null) {
                    response.data = null;
                }
            }
            throw e;
        } catch (Exception e) {
            LOG.error(e, "download failed");
            // IOExceptions are rewrapped: CacheIoException2 when the device reports no network,
            // otherwise CacheIoException. Other exceptions pass through unchanged.
            if (e instanceof IOException) {
                IOException cause = (IOException) e;
                String message = e.getMessage();
                if (!NetworkUtils.isOnline()) {
                    throw new CacheIoException2(message, cause);
                }
                throw new CacheIoException(message, cause);
            }
            throw e;
        }
        return response;
    }

    @Override
    public void cancel() {
        // Does nothing until the first download has created a call.
        if (this.mCall != null) {
            this.mCall.cancel();
        }
    }
}
