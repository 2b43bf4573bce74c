/*
 * An RxJava success consumer bound to one React Native Promise; each item is passed to resolve
 * unchanged, with no conversion.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

// Resolves the wrapped promise with the incoming value
public final class PromiseResolveConsumer implements Consumer {
    private final Promise promise;

    public PromiseResolveConsumer(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object identity) {
        this.promise.resolve(identity);
    }
}
