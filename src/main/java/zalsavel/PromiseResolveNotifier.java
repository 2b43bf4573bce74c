package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Resolves the React Native Promise with the incoming value.
 */
public final class PromiseResolveNotifier implements Consumer {
    private final Promise promise;

    public PromiseResolveNotifier(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object statusCode) {
        this.promise.resolve(statusCode);
    }
}
