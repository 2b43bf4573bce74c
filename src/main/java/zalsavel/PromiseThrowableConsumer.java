/*
 * Error consumer that forwards a bound promise and the Throwable an RxJava stream fails with to
 * the bridge's onLogoutAfterFailureError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseThrowableConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseThrowableConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Unlike PromiseErrorBooleanConsumer, it stores no earlier error; only the new Throwable
        // is passed on.
        this.bridge.onLogoutAfterFailureError(this.promise, (Throwable) value);
    }
}
