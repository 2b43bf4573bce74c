/*
 * Consumer for the step after an earlier failure. It stores the promise and that failure, then
 * gives both, plus the Boolean the stream emits, to onLogoutAfterFailureSuccess.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseErrorBooleanConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;
    /**
     * The earlier error, fixed at construction and separate from anything the stream emits.
     */
    private final Throwable error;

    public PromiseErrorBooleanConsumer(MCLBridgeModuleBridge bridge, Promise promise, Throwable e) {
        this.bridge = bridge;
        this.promise = promise;
        this.error = e;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.bridge.onLogoutAfterFailureSuccess(this.promise, this.error, (Boolean) value);
    }
}
