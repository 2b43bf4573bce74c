package com.zalsavel.mangarock.android.service.fbpush;

import java.util.HashMap;
import java.util.Map;

import zalsavel.BetaResponse;
import zalsavel.cqK;
import zalsavel.crB;
import zalsavel.crK;
import zalsavel.crM;
import zalsavel.crO;
import zalsavel.crv;

interface PushAPIs {

    /**
     * There is no fixed path here. SyncWorker builds the full relative path for each queued item
     * and passes it as useApiPath.
     */
    @crK
    cqK<BetaResponse> put(@crO String useApiPath, @crB HashMap<String, String> postParams, @crv HashMap<String, Object> body, @crM Map<String, Object> headers);

}
