/*
 * Success consumer for a byte-array result. It keeps three strings and a promise from the call
 * site. Once the stream emits, it forwards them with the bytes to onAvatarLoaded.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class PromiseByteArrayConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;
    /**
     * The three strings are passed on in the same order the constructor received them.
     */
    private final String firstArg;
    private final String secondArg;
    private final String thirdArg;
    private final Promise promise;

    public PromiseByteArrayConsumer(MCLBridgeModuleBridge bridge, String firstArg, String secondArg, String thirdArg, Promise promise) {
        this.bridge = bridge;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // The item is cast to byte[], and any other type throws ClassCastException.
        this.bridge.onAvatarLoaded(this.firstArg, this.secondArg, this.thirdArg, this.promise, (byte[]) value);
    }
}
