/*
 * Binds a bridge instance so that an RxJava success callback can pass its Boolean result to that
 * bridge's onUnlinkAllDevicesSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import io.reactivex.functions.Consumer;

public final class BridgeBooleanConsumer2 implements Consumer {
    private final MCLBridgeModuleBridge bridge;

    public BridgeBooleanConsumer2(MCLBridgeModuleBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // An item that is not a Boolean makes this cast throw ClassCastException.
        this.bridge.onUnlinkAllDevicesSuccess((Boolean) value);
    }
}
