package zalsavel;

import com.facebook.react.bridge.Promise;

/**
 * Resolves the promise with the emitted value as is, without any conversion.
 */
public final class PromiseResolver implements ccd {
    public PromiseResolver(Promise promise) {
        this.promise = promise;
    }

    public final void accept(Object o) {
        this.promise.resolve(o);
    }

    private final Promise promise;
}
