/*
 * An RxJava Consumer that casts each emitted item to String and passes it, with the captured
 * bridge and promise, to NativeZenDeskBridge.onTicketCreated.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import io.reactivex.functions.Consumer;

public final class ZenDeskStringConsumer implements Consumer {
    private final NativeZenDeskBridge bridge;
    private final Promise promise;

    public ZenDeskStringConsumer(NativeZenDeskBridge bridge, Promise promise2) {
        this.bridge = bridge;
        this.promise = promise2;
    }

    @Override
    public final void accept(Object obj) {
        // The bridge is passed as an explicit argument because onTicketCreated is static.
        NativeZenDeskBridge.onTicketCreated(this.bridge, this.promise, (String) obj);
    }
}
