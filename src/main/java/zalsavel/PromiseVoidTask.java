/*
 * Runnable that stores a bridge and a promise and, when run, calls the bridge's
 * onTwitterLinkSuccess with that promise.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class PromiseVoidTask implements Runnable {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseVoidTask(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // No result value is involved; the promise is the only argument.
        this.bridge.onTwitterLinkSuccess(this.promise);
    }
}
