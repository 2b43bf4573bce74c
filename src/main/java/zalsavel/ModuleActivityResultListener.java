/*
 * Routes activity results to Facebook sign-in by passing the request code, result code and intent,
 * with the captured CallbackManager, to MCLBridgeModuleBridge.forwardFacebookResult.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class ModuleActivityResultListener implements PreferenceManager.OnActivityResultListener {
    public ModuleActivityResultListener(CallbackManager module) {
        this.module = module;
    }

    /**
     * The bridge's boolean is returned as is, so it alone decides whether the result counts as
     * handled.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return MCLBridgeModuleBridge.forwardFacebookResult(this.module, requestCode, resultCode, data);
    }

    private final CallbackManager module;

}
