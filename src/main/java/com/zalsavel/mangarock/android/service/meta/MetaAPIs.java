package com.zalsavel.mangarock.android.service.meta;

import java.util.Collection;

import zalsavel.BetaResponse;
import retrofit2.Call;
import zalsavel.crD;
import retrofit2.http.Body;

public interface MetaAPIs {

    /**
     * All paths are sent in one request as the body.
     */
    @crD(ˎ = "meta")
    Call<BetaResponse> getMetaDetail(@Body Collection<String> paths);
}
