/*
 * ApiErrorHandler that hands each ApiException, with the captured promise, to the bridge's
 * onPasswordResetResult.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class BridgeResultCallback implements ApiErrorHandler {
    public BridgeResultCallback(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    /**
     * Only the error and the promise are passed on, so that bridge method alone decides how the
     * promise is settled.
     */
    public final void onError(ApiException error) {
        this.bridge.onPasswordResetResult(this.promise, error);
    }

    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

}
