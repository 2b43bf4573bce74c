/*
 * An RxJava error consumer bound to one React Native Promise; each Throwable goes straight to
 * reject, with no code or message added.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

/**
 * Rejects the wrapped Promise with the incoming Throwable.
 */
public final class PromiseFailureHandler implements Consumer {
    private final Promise promise;

    public PromiseFailureHandler(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        this.promise.reject((Throwable) throwable);
    }
}
