/*
 * Rx consumer that rejects the captured React Native Promise with each received value, after
 * casting it to Throwable.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseRejector implements Consumer {
    private final Promise promise;

    public PromiseRejector(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(final Object o) {
        this.promise.reject((Throwable) o);
    }
}
