/*
 * Rx consumer that resolves the captured React Native Promise with each received value, passed on
 * as it is.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseResolver implements Consumer {
    private final Promise promise;

    public PromiseResolver(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(final Object o) {
        this.promise.resolve(o);
    }
}
