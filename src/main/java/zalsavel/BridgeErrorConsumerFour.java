package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$1;
import io.reactivex.functions.Consumer;

/**
 * Passes the Throwable and the captured promise to handleSignInError on outer. Values of other
 * types fail the cast.
 */
public final class BridgeErrorConsumerFour implements Consumer {
    public BridgeErrorConsumerFour(MCLBridgeModuleBridge$1 outer, Promise promise) {
        this.outer = outer;
        this.promise = promise;
    }

    public final void accept(Object o) {
        MCLBridgeModuleBridge$1.handleSignInError(this.outer, this.promise, (Throwable) o);
    }

    private final MCLBridgeModuleBridge$1 outer;
    private final Promise promise;
}
