/*
 * Runnable that captures a bridge and a React Native Promise; running it calls the bridge's
 * performLogout and passes the promise through unchanged.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class MCLBridgeRunnable implements Runnable {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public MCLBridgeRunnable(final MCLBridgeModuleBridge bridge, final Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void run() {
        this.bridge.performLogout(this.promise);
    }
}
