package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;
import io.reactivex.functions.Consumer;

/**
 * Passes the Boolean result and the captured promise to handleLoginSuccess. Values of other types
 * fail the cast.
 */
public final class BridgeFlagConsumerThree implements Consumer {
    public BridgeFlagConsumerThree(MCLBridgeModuleBridge$3 outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    public final void accept(Object o) {
        MCLBridgeModuleBridge$3.handleLoginSuccess(this.outer, this.promise, (Boolean) o);
    }

    private final MCLBridgeModuleBridge$3 outer;
    private final Promise promise;

}
