package com.zalsavel.mangarock.android.service.beta;

import java.util.HashMap;

import zalsavel.BetaResponse;
import zalsavel.cqK;
import zalsavel.crA;
import zalsavel.crI;
import zalsavel.crK;
import zalsavel.crv;

public interface BetaAPIs {

    @crA(ॱ = "beta/fb-user-{userId}/status")
    cqK<BetaResponse> getBetaStatus(@crI(ˎ = "userId") String userId);

    @crK(ˊ = "beta/fb-user-{userId}/leave")
    cqK<BetaResponse> leaveBetaProgram(@crI(ˎ = "userId") String userId, @crv HashMap<String, Object> parameters);

    @crK(ˊ = "beta/checkVersionUpdate/android")
    cqK<BetaResponse> checkVersionUpdate(@crv HashMap<String, Object> parameters);

    @crA(ॱ = "beta/version/{version}/releaseNote/android")
    cqK<BetaResponse> getVersionReleaseNotes(@crI(ˎ = "version") int version);
}
