/*
 * An RxJava Consumer that takes each emitted MangaSource and passes it to the bridge's
 * showBrokenSourceDialog, together with the captured promise and position.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class MangaSourceConsumer implements Consumer {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;
    /**
     * The position is forwarded unchanged, and its range is not checked here; one consumer serves
     * only the position it was built with.
     */
    private final int position;

    public MangaSourceConsumer(NativeMangaDataManagerBridge bridge, Promise promise, int position) {
        this.bridge = bridge;
        this.promise = promise;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.bridge.showBrokenSourceDialog(this.promise, this.position, (MangaSource) obj);
    }
}
