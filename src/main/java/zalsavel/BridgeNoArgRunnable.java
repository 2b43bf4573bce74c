/*
 * Stateless Runnable whose run calls the static MCLBridgeModuleBridge.notifySubscriptionLoaded, so
 * one shared INSTANCE is enough.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class BridgeNoArgRunnable implements Runnable {
    public BridgeNoArgRunnable() {}

    public final void run() {
        MCLBridgeModuleBridge.notifySubscriptionLoaded();
    }

    public static final BridgeNoArgRunnable INSTANCE = new BridgeNoArgRunnable();
}
