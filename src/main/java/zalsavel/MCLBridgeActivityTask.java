/*
 * Runnable that captures a bridge, a React Native Promise and an activity. Running it calls the
 * bridge's startTwitterLink with that promise and activity, so the call can be queued and run
 * later.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class MCLBridgeActivityTask implements Runnable {
    private final BaseActivity activity;
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;

    public MCLBridgeActivityTask(final MCLBridgeModuleBridge bridge, final Promise promise, final BaseActivity activity) {
        this.bridge = bridge;
        this.promise = promise;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.bridge.startTwitterLink(this.promise, this.activity);
    }
}
