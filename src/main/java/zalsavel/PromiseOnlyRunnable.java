/*
 * A Runnable that, when run, calls the static NativeMangaDataManagerBridge.resolveTrue with the
 * captured promise, so it holds no bridge instance.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseOnlyRunnable implements Runnable {
    private final Promise promise;

    public PromiseOnlyRunnable(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void run() {
        NativeMangaDataManagerBridge.resolveTrue(this.promise);
    }
}
