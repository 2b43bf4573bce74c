package zalsavel;

import com.facebook.react.bridge.Promise;

/**
 * Success consumer that resolves the React promise with the emitted value as is.
 */
public final class PromiseResolver implements ccd {
    private final Promise promise;

    public PromiseResolver(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(final Object o) {
        this.promise.resolve(o);
    }
}
