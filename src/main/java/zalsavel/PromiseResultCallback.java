/*
 * Implements ApiErrorHandler by routing the ApiException it receives, together with a stored
 * promise, to the bridge's onVerificationEmailResult.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class PromiseResultCallback implements ApiErrorHandler {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseResultCallback(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void onError(ApiException exception) {
        // The exception is passed on exactly as received, with no null check here.
        this.bridge.onVerificationEmailResult(this.promise, exception);
    }
}
