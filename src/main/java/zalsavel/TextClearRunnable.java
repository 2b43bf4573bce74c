/*
 * Runnable that holds an EditText and hands it to the bridge's focusInvitationInput each time it
 * is executed.
 */
package zalsavel;

import android.widget.EditText;

import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class TextClearRunnable implements Runnable {
    private final MCLBridgeModuleBridge bridge;
    /**
     * The same EditText reference is passed on every run.
     */
    private final EditText text;

    public TextClearRunnable(MCLBridgeModuleBridge bridge, EditText text) {
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public final void run() {
        this.bridge.focusInvitationInput(this.text);
    }
}
