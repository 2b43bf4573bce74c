package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Resolves a React Native Promise with the incoming value.
 */
public final class PromiseResolveAdapter implements Consumer {
    private final Promise promise;

    public PromiseResolveAdapter(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object result) {
        // No cast or check is done here; the incoming value reaches the promise unchanged.
        this.promise.resolve(result);
    }
}
