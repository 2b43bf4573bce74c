package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Resolves a React Native Promise with the incoming value.
 */
public final class PromiseResolveHandler implements Consumer {
    private final Promise promise;

    public PromiseResolveHandler(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // The value is forwarded as is, with no type check, so null is forwarded too.
        this.promise.resolve(throwable);
    }
}
