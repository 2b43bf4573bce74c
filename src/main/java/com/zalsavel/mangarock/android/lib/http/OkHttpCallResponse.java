/*
 * Holds an OkHttp call together with its response and client, so the caller can later turn the
 * response into HttpResponseData through the client's processOkResponse, cancel the call, or close
 * the response; cancel and close skip null members.
 */
package com.zalsavel.mangarock.android.lib.http;

import zalsavel.HttpResponseData;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpCallResponse {
    public Call call;
    public MRHttpClient client;
    public Response response;

    public OkHttpCallResponse(MRHttpClient client, Call call, Response response) {
        this.client = client;
        this.call = call;
        this.response = response;
    }

    public HttpResponseData processResponse(boolean streaming) throws Exception {
        return this.client.processOkResponse(this.response, streaming);
    }

    public void cancel() {
        if (this.call != null) {
            this.call.cancel();
        }
    }

    public void close() {
        if (this.response != null) {
            this.response.close();
        }
    }
}
