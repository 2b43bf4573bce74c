package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

/**
 * Hands each ErrorDetail failure to handleLoginFailure on the bridge captured at construction.
 */
public final class ActivityDataListener implements AccountServiceApi.FailureCallback {
    public ActivityDataListener(MCLBridgeModuleBridge bridge) {
        this.bridge = bridge;
    }

    public final void onFailure(ErrorDetail error) {
        MCLBridgeModuleBridge.handleLoginFailure(this.bridge, error);
    }

    private final MCLBridgeModuleBridge bridge;
}
