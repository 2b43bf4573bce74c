/*
 * Error consumer that binds a promise so that an RxJava failure reaches the bridge's onLogoutError
 * together with the promise it belongs to.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseErrorConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseErrorConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // The item is cast to Throwable, which matches what RxJava error callbacks receive.
        this.bridge.onLogoutError(this.promise, (Throwable) value);
    }
}
