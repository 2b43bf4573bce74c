package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

/**
 * Forwards activity results with the captured TwitterAuthClient to
 * MCLBridgeModuleBridge.onActivityResult. Its return value reports whether the result was
 * consumed.
 */
public final class MCLActivityResultListener implements PreferenceManager.OnActivityResultListener {
    private final TwitterAuthClient authResult;

    public MCLActivityResultListener(final TwitterAuthClient authResult) {
        this.authResult = authResult;
    }

    @Override
    public final boolean onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        return MCLBridgeModuleBridge.forwardTwitterLinkResult(this.authResult, requestCode, resultCode, intent);
    }
}
