/*
 * A consumer bound to one bridge and one Promise. It passes each emitted Manga to the static
 * resolveShareManga, together with both bound values.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieBridge;
import io.reactivex.functions.Consumer;

// Forwards the received manga to NativeIndieBridge with the bound bridge and promise
public final class IndieMangaConsumer implements Consumer {
    /**
     * Stored and passed explicitly because resolveShareManga is static and has no instance of its
     * own.
     */
    private final NativeIndieBridge bridge;
    private final Promise promise;

    public IndieMangaConsumer(NativeIndieBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object throwable) {
        // An item that is not a Manga fails the cast with ClassCastException.
        NativeIndieBridge.resolveShareManga(this.bridge, this.promise, (Manga) throwable);
    }
}
