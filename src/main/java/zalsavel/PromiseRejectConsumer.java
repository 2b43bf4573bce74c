/*
 * Error consumer that passes a bound promise, along with the Throwable an RxJava stream fails
 * with, to the bridge's onDeauthorizeError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseRejectConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseRejectConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Casting to Throwable matches RxJava's error callback; any other type throws
        // ClassCastException.
        this.bridge.onDeauthorizeError(this.promise, (Throwable) value);
    }
}
