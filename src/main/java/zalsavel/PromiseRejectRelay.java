package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Rejects the wrapped React Native Promise with the incoming Throwable.
 */
public final class PromiseRejectRelay implements Consumer {
    private final Promise promise;

    public PromiseRejectRelay(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // Requires a Throwable; any other type fails the cast before reject is reached.
        this.promise.reject((Throwable) throwable);
    }
}
