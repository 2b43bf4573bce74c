/*
 * Holds only a promise and forwards each emitted Map to the static onEmailCheckResult, without
 * capturing any bridge instance.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

import io.reactivex.functions.Consumer;
import java.util.Map;

public final class PromiseMapConsumer implements Consumer {
    private final Promise promise;

    public PromiseMapConsumer(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // This is a raw Map cast, so keys and values are not checked here.
        MCLBridgeModuleBridge.onEmailCheckResult(this.promise, (Map) value);
    }
}
