/*
 * A consumer that hands each emitted Map to the static resolveMangaByOid, together with the
 * Promise and string key fixed at construction; no bridge instance is held.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieBridge;

import io.reactivex.functions.Consumer;
import java.util.Map;

// Forwards the received map to NativeIndieBridge with the bound promise and key
public final class IndieMapConsumer implements Consumer {
    private final Promise promise;
    private final String key;

    public IndieMapConsumer(Promise promise, String key) {
        this.promise = promise;
        this.key = key;
    }

    @Override
    public final void accept(Object throwable) {
        // The raw Map is cast without checking its key or value types.
        NativeIndieBridge.resolveMangaByOid(this.promise, this.key, (Map) throwable);
    }
}
