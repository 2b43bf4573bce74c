package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

/**
 * Forwards each click, with the dialog and the clicked button or item index, to
 * MCLBridgeModuleBridge.onUnlinkDevicesConfirmed of the captured bridge.
 */
public final class BridgeDialogClickListener implements DialogInterface.OnClickListener {
    private final MCLBridgeModuleBridge bridge;

    public BridgeDialogClickListener(final MCLBridgeModuleBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.bridge.onUnlinkDevicesConfirmed(dialogInterface, n);
    }
}
