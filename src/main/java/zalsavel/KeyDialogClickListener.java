/*
 * Dialog button listener that holds a key string and a promise until the user clicks. It then
 * hands them, the dialog and the button index to the bridge's onUnlinkConfirmed.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class KeyDialogClickListener implements DialogInterface.OnClickListener {
    private final MCLBridgeModuleBridge bridge;
    /**
     * Captured at construction and passed through unchanged on each click.
     */
    private final String key;
    private final Promise promise;

    public KeyDialogClickListener(MCLBridgeModuleBridge bridge, String key, Promise promise) {
        this.bridge = bridge;
        this.key = key;
        this.promise = promise;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.bridge.onUnlinkConfirmed(this.key, this.promise, dialog, which);
    }
}
