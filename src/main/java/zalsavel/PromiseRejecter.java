/*
 * RxJava consumer that rejects the captured React promise with each emitted value cast to
 * Throwable.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseRejecter implements Consumer {
    public PromiseRejecter(Promise promise) {
        this.promise = promise;
    }

    /**
     * A non-Throwable emission fails the cast before reject is reached.
     */
    public final void accept(Object o) {
        this.promise.reject((Throwable) o);
    }

    private final Promise promise;
}
