/*
 * Success consumer that casts each emitted item to RockChange. It hands that item, along with the
 * captured bridge and promise, to the static handlePromiseRockChange.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseRockChangeConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public PromiseRockChangeConsumer(MCLBridgeModuleBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Because the handler is static, the bridge instance has to be passed explicitly as its
        // first argument.
        MCLBridgeModuleBridge.handlePromiseRockChange(this.bridge, this.promise, (RockChange) value);
    }
}
