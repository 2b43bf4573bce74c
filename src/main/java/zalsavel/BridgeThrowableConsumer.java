/*
 * The error-side counterpart: it hands a Throwable from an RxJava stream to the bound bridge's
 * onUnlinkAllDevicesError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class BridgeThrowableConsumer implements Consumer {
    private final MCLBridgeModuleBridge bridge;

    public BridgeThrowableConsumer(MCLBridgeModuleBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        // The cast expects a Throwable, which is what RxJava error callbacks supply.
        this.bridge.onUnlinkAllDevicesError((Throwable) throwable);
    }
}
