/*
 * Holds only a promise and passes each emitted List to the static resolveRockTransactions, so no
 * bridge instance is needed.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class PromiseListConsumer implements Consumer {
    private final Promise promise;

    public PromiseListConsumer(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // This is a raw List cast, so element types are not checked here.
        MCLBridgeModuleBridge.resolveRockTransactions(this.promise, (List) value);
    }
}
