/*
 * Rx consumer that casts each received value to Throwable and passes it, with the captured
 * Promise, to the bridge's onSocialEmailError; a value that is not a Throwable throws
 * ClassCastException.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseErrorHandler implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseErrorHandler(final MCLBridgeModuleBridge bridge, final Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        this.bridge.onSocialEmailError(this.promise, (Throwable) o);
    }
}
