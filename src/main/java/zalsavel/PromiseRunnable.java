/*
 * Runnable that captures a bridge and a promise so that onFacebookLinkSuccess can be called later
 * by whatever executes it.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class PromiseRunnable implements Runnable {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseRunnable(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // No result value is involved; only the promise is handed over.
        this.bridge.onFacebookLinkSuccess(this.promise);
    }
}
