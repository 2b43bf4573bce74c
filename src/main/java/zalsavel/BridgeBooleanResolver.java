/*
 * RxJava consumer that passes each emitted value, cast to Boolean, with the captured promise to
 * the bridge's onSignUpResult.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class BridgeBooleanResolver implements Consumer {
    public BridgeBooleanResolver(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    /**
     * Any emission other than a Boolean or null makes the cast throw ClassCastException.
     */
    public final void accept(Object o) throws Exception {
        this.bridge.onSignUpResult(this.promise, (Boolean) o);
    }

    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

}
