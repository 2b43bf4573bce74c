/*
 * Declares one POST that sends a collection of path strings as the JSON body and returns the
 * parsed BetaResponse.
 */
package com.zalsavel.mangarock.android.service.meta;

import java.util.Collection;

import zalsavel.BetaResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MetaAPIs {

    @POST(value = "meta")
    Call<BetaResponse> getMetaDetail(@Body Collection<String> paths);
}
