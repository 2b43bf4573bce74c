/*
 * Dialog button listener that keeps a promise and the error that led to the dialog. On a click, it
 * passes both, along with the dialog and the clicked button index, to the bridge's
 * onUnlinkCancelled.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    private final MCLBridgeModuleBridge bridge;
    private final Promise promise;
    /**
     * Fixed when the listener is built and delivered unchanged on every click.
     */
    private final Throwable error;

    public ErrorDialogClickListener(MCLBridgeModuleBridge bridge, Promise promise, Throwable error) {
        this.bridge = bridge;
        this.promise = promise;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the button identifier Android supplies, such as DialogInterface.BUTTON_NEGATIVE
        // (-2), and is passed through as is.
        this.bridge.onUnlinkCancelled(this.promise, this.error, dialog, which);
    }
}
