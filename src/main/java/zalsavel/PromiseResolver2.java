package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Resolves a React Native Promise with the incoming value.
 */
public final class PromiseResolver2 implements Consumer {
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
