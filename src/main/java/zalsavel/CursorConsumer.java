/*
 * An RxJava Consumer that passes each emitted Cursor, together with the promise captured at
 * construction, to the bridge's resolveDownloadDone.
 */
package zalsavel;

import android.database.Cursor;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class CursorConsumer implements Consumer {
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;

    public CursorConsumer(NativeMangaDataManagerBridge bridge, Promise promise2) {
        this.bridge = bridge;
        this.promise = promise2;
    }

    @Override
    public final void accept(Object cursor) throws Exception {
        // An item that is not a Cursor fails the cast with a ClassCastException before the bridge
        // is called.
        this.bridge.resolveDownloadDone(this.promise, (Cursor) cursor);
    }
}
