/*
 * A Runnable that, when run, calls retryDefaultSourceChange on the captured bridge with the
 * captured promise; both references are fixed at construction and reused if run() is called more
 * than once.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseRunnableAlt implements Runnable {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;

    public PromiseRunnableAlt(NativeMangaDataManagerBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public void run() {
        this.bridge.retryDefaultSourceChange(this.promise);
    }
}
