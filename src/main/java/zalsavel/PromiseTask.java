/*
 * Runnable that holds a promise and defers the bridge's logoutWithoutSyncCheck call until the
 * runnable is executed.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class PromiseTask implements Runnable {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseTask(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // Each run calls the bridge again, and nothing here prevents repeated runs.
        this.bridge.logoutWithoutSyncCheck(this.promise);
    }
}
