/*
 * An RxJava Consumer that casts each item to Throwable and passes it to the bridge's
 * retryCurrentSourceChange, together with the position and promise captured at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class ThrowableConsumer4 implements Consumer {
    private final NativeMangaDataManagerBridge bridge;
    private final int position;
    private final Promise promise;

    public ThrowableConsumer4(NativeMangaDataManagerBridge bridge, int i, Promise promise2) {
        this.bridge = bridge;
        this.position = i;
        this.promise = promise2;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The error is not reported to the promise here; whether to retry or to settle the promise
        // is left entirely to retryCurrentSourceChange.
        this.bridge.retryCurrentSourceChange(this.position, this.promise, (Throwable) obj);
    }
}
