/*
 * Runnable that calls completeLogin on the captured bridge with the captured promise each time it
 * runs, so each instance is tied to one promise.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class BridgeRunnable implements Runnable {
    public BridgeRunnable(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    public final void run() {
        this.bridge.completeLogin(this.promise);
    }

    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

}
