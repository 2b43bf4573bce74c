package zalsavel;

import com.facebook.react.bridge.Promise;

/**
 * Resolves the React Native Promise with the incoming value.
 */
public final class PromiseResolveNotifier implements Consumer2 {
    private final Promise promise;

    public PromiseResolveNotifier(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object statusCode) {
        this.promise.resolve(statusCode);
    }
}
