package zalsavel;

import com.facebook.CallbackManager;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

/**
 * Hands each CallbackManager to handleLoginFailure on the bridge captured at construction.
 */
public final class ActivityDataListener implements AccountServiceApi.FailureCallback {
    public ActivityDataListener(MCLBridgeModuleBridge bridge) {
        this.bridge = bridge;
    }

    public final void onFailure(CallbackManager error) {
        this.bridge.registerFacebookResultHandler(error);
    }

    private final MCLBridgeModuleBridge bridge;
}
