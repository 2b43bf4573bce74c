package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Resolves the wrapped React Native Promise with the incoming value.
 */
public final class PromiseResolveRelay implements Consumer {
    private final Promise promise;

    public PromiseResolveRelay(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object boolResult) {
        // Though the parameter is named boolResult, it is never cast, so a value of any type is
        // forwarded unchanged.
        this.promise.resolve(boolResult);
    }
}
