/*
 * An RxJava Consumer for the error side: it casts each received item to Throwable and passes it,
 * with the captured promise, to the static NativeMangaDataManagerBridge.rejectMultipleMangasInfo.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class PromiseThrowableConsumer2 implements Consumer {
    private final Promise promise;

    public PromiseThrowableConsumer2(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        NativeMangaDataManagerBridge.rejectMultipleMangasInfo(this.promise, (Throwable) throwable);
    }
}
