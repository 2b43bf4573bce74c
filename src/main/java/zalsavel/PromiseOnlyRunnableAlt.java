/*
 * A Runnable that, when run, calls the static NativeMangaDataManagerBridge.resolveTrueAgain with
 * the captured promise, so the call can be deferred and needs no bridge instance.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseOnlyRunnableAlt implements Runnable {
    private final Promise promise;

    public PromiseOnlyRunnableAlt(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void run() {
        NativeMangaDataManagerBridge.resolveTrueAgain(this.promise);
    }
}
