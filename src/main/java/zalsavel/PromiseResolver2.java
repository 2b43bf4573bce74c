package zalsavel;

import com.facebook.react.bridge.Promise;

/**
 * Resolves a React Native Promise with the incoming value.
 */
public final class PromiseResolver2 implements Consumer2 {
    private final Promise promise;

    public PromiseResolver2(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object result) {
        // Whatever value arrives, null included, goes to the promise unchanged.
        this.promise.resolve(result);
    }
}
