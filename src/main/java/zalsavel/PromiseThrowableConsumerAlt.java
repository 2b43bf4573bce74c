package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class PromiseThrowableConsumerAlt implements Consumer {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;
    private final int position;

    public PromiseThrowableConsumerAlt(NativeMangaDataManagerBridge bridge, Promise promise2, int i) {
        this.bridge = bridge;
        this.promise = promise2;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Unlike PromiseThrowableConsumer2, this error handler also needs the bridge and position
        // to call showSourceListError.
        this.bridge.showSourceListError(this.promise, this.position, (Throwable) obj);
    }
}
