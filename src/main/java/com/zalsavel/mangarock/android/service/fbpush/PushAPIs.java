/*
 * One generic POST whose whole target path, query string, JSON body and headers are supplied on
 * each call, so a single method can replay any queued push request.
 */
package com.zalsavel.mangarock.android.service.fbpush;

import java.util.HashMap;
import java.util.Map;

import zalsavel.BetaResponse;
import retrofit2.Call;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;
import retrofit2.http.Body;

interface PushAPIs {

    @POST
    Call<BetaResponse> put(@Url String useApiPath, @QueryMap HashMap<String, String> postParams, @Body HashMap<String, Object> body, @HeaderMap Map<String, Object> headers);

}
