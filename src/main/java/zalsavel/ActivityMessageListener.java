/*
 * Implements AccountServiceApi.ResultCallback. The one BaseActivity stored here is reused for each
 * result, so the activity reference lives as long as the listener does.
 */
package zalsavel;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Forwards every TwitterAuthClient to the bridge together with the activity captured at construction.
 */
public final class ActivityMessageListener implements AccountServiceApi.ResultCallback {
    public ActivityMessageListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The bridge method is static, so no bridge instance is needed, only the activity and the
     * incoming client.
     */
    public final void onResult(TwitterAuthClient result) {
        MCLBridgeModuleBridge.registerTwitterResultHandler(this.activity, result);
    }

    private final BaseActivity activity;

}
