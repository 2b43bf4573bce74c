/*
 * Error consumer that pairs a bound promise with the Throwable an RxJava stream fails with. It
 * forwards both to the bridge's onEmailCheckError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseErrorConsumerAlt implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseErrorConsumerAlt(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Only the target method differs from PromiseErrorConsumer; the cast and the argument
        // order are the same.
        this.bridge.onEmailCheckError(this.promise, (Throwable) value);
    }
}
