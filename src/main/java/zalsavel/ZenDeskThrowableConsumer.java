/*
 * An RxJava Consumer for the error side: it casts each item to Throwable and passes it, with the
 * captured bridge and promise, to the static NativeZenDeskBridge.onTicketError. It complements
 * ZenDeskStringConsumer, which handles the String result.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import io.reactivex.functions.Consumer;

public final class ZenDeskThrowableConsumer implements Consumer {
    private final NativeZenDeskBridge bridge;
    private final Promise promise;

    public ZenDeskThrowableConsumer(NativeZenDeskBridge bridge, Promise promise2) {
        this.bridge = bridge;
        this.promise = promise2;
    }

    @Override
    public final void accept(Object obj) {
        NativeZenDeskBridge.onTicketError(this.bridge, this.promise, (Throwable) obj);
    }
}
