// Stand-in for Zopim chat (com.zopim.android.sdk.api.ZopimChat): takes the account key; no chat connects
// (no network).
package com.zopim.android.sdk.api;

public final class ZopimChat {
    private ZopimChat() {
    }

    public static void init(String accountKey) {
    }
}
