package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;
import io.reactivex.functions.Consumer;

/**
 * Passes the Throwable and the captured promise to handleSignInError. Values of other types fail
 * the cast.
 */
public final class BridgeErrorConsumerThree implements Consumer {
    public BridgeErrorConsumerThree(MCLBridgeModuleBridge$3 outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    public final void accept(Object o) {
        MCLBridgeModuleBridge$3.handleSignInError(this.outer, this.promise, (Throwable) o);
    }

    private final MCLBridgeModuleBridge$3 outer;
    private final Promise promise;
}
