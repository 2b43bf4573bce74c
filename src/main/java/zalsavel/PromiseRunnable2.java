/*
 * A Runnable that defers the bridge's showSourceErrorDialog call for the captured promise until
 * run() is invoked, for example when the Runnable is posted to another thread or handler.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseRunnable2 implements Runnable {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;

    public PromiseRunnable2(NativeMangaDataManagerBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public void run() {
        this.bridge.showSourceErrorDialog(this.promise);
    }
}
