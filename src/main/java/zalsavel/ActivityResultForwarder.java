/*
 * Routes activity results to Twitter sign-in by passing the request code, result code and intent,
 * with the captured TwitterAuthClient, to MCLBridgeModuleBridge.forwardTwitterResult.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class ActivityResultForwarder implements PreferenceManager.OnActivityResultListener {
    public ActivityResultForwarder(TwitterAuthClient module) {
        this.module = module;
    }

    /**
     * The bridge's boolean is returned unchanged, so it alone decides whether the result counts as
     * handled.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return MCLBridgeModuleBridge.forwardTwitterResult(this.module, requestCode, resultCode, data);
    }

    private final TwitterAuthClient module;

}
