/*
 * RxJava consumer that resolves the captured React promise with each emitted value, passed as is
 * without a cast.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseResolver implements Consumer {
    public PromiseResolver(Promise promise) {
        this.promise = promise;
    }

    public final void accept(Object o) {
        this.promise.resolve(o);
    }

    private final Promise promise;
}
