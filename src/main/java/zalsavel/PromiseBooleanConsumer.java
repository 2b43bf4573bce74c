/*
 * Success consumer that pairs a stored React Native promise with the Boolean an RxJava stream
 * emits. It passes both to the bridge's onLogoutSuccess.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseBooleanConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    /**
     * Held until the stream emits, then handed to the bridge with the value.
     */
    private final Promise promise;

    public PromiseBooleanConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.bridge.onLogoutSuccess(this.promise, (Boolean) value);
    }
}
