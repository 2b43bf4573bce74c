package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Adapts a Throwable consumer to rejecting a React Native Promise.
 */
public final class PromiseRejectHandler implements Consumer {
    private final Promise promise;

    public PromiseRejectHandler(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // Requires a Throwable; a value of another type throws ClassCastException instead of
        // rejecting.
        this.promise.reject((Throwable) throwable);
    }
}
