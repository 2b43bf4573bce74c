/*
 * Success consumer that forwards a stored React Native promise, together with the emitted Boolean,
 * to the bridge's onDeauthorizeSuccess.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseBooleanResolver implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseBooleanResolver(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // The promise goes first and the value second. A non-Boolean item makes the cast throw
        // ClassCastException.
        this.bridge.onDeauthorizeSuccess(this.promise, (Boolean) value);
    }
}
