package com.zalsavel.mangarock.android.service.meta;

import java.util.Collection;

import zalsavel.BetaResponse;
import zalsavel.cqK;
import zalsavel.crD;
import zalsavel.crv;

public interface MetaAPIs {

    /**
     * All paths are sent in one request as the body.
     */
    @crD(ˎ = "meta")
    cqK<BetaResponse> getMetaDetail(@crv Collection<String> paths);
}
