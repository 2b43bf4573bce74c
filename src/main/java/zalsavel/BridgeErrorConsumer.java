/*
 * RxJava consumer that passes each emitted value, cast to Throwable, with the captured promise to
 * the bridge's onChangeDataError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class BridgeErrorConsumer implements Consumer {
    public BridgeErrorConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    /**
     * Any emission that is not a Throwable or null makes this cast throw ClassCastException.
     */
    public final void accept(Object o) throws Exception {
        this.bridge.onChangeDataError(this.promise, (Throwable) o);
    }

    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

}
