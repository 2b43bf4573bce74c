/*
 * An RxJava Consumer that casts each item to Throwable and hands it to the bridge's
 * showSourceListError, together with the captured promise.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class PromiseThrowableConsumerAlt implements Consumer {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;
    private final int position;

    public PromiseThrowableConsumerAlt(NativeMangaDataManagerBridge bridge, Promise promise, int position) {
        this.bridge = bridge;
        this.promise = promise;
        this.position = position;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        // The position stored at construction is passed on unchanged, so the error is reported
        // against the position this consumer was built for.
        this.bridge.showSourceListError(this.promise, this.position, (Throwable) throwable);
    }
}
