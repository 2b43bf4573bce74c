/*
 * ApiErrorHandler that forwards the received ApiException and a captured promise to the bridge's
 * onFacebookLinkError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class PromiseResultForwarder implements ApiErrorHandler {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseResultForwarder(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void onError(ApiException exception) {
        // This has the same shape as PromiseResultCallback; only the bridge method it calls is
        // different.
        this.bridge.onFacebookLinkError(this.promise, exception);
    }
}
