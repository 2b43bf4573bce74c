/*
 * ApiErrorHandler that passes each ApiException, with the captured bridge and Promise, to the
 * static MCLBridgeModuleBridge.onApiError, which ties the error to the call that failed.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class MCLBridgeCallback implements ApiErrorHandler {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public MCLBridgeCallback(final MCLBridgeModuleBridge bridge, final Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void onError(final ApiException ex) {
        MCLBridgeModuleBridge.onApiError(this.bridge, this.promise, ex);
    }
}
