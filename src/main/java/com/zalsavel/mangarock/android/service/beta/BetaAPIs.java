/*
 * Retrofit endpoint declarations for the beta program. Each method returns an unexecuted Call
 * whose body is parsed into BetaResponse, and every path is relative to the base URL of the
 * Retrofit instance that creates it.
 */
package com.zalsavel.mangarock.android.service.beta;

import java.util.HashMap;

import zalsavel.BetaResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface BetaAPIs {

    /**
     * The user id goes after the fixed "fb-user-" prefix, so id "42" requests
     * "beta/fb-user-42/status".
     */
    @GET(value = "beta/fb-user-{userId}/status")
    Call<BetaResponse> getBetaStatus(@Path(value = "userId") String userId);

    @POST(value = "beta/fb-user-{userId}/leave")
    Call<BetaResponse> leaveBetaProgram(@Path(value = "userId") String userId, @Body HashMap<String, Object> parameters);

    @POST(value = "beta/checkVersionUpdate/android")
    Call<BetaResponse> checkVersionUpdate(@Body HashMap<String, Object> parameters);

    @GET(value = "beta/version/{version}/releaseNote/android")
    Call<BetaResponse> getVersionReleaseNotes(@Path(value = "version") int version);
}
