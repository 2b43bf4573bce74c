/*
 * Dialog button listener that passes the captured EditText and promise, with the clicked dialog
 * and button index, to the bridge's onInvitationSubmitted.
 */
package zalsavel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

public final class TextInputClickListener implements DialogInterface.OnClickListener {
    public TextInputClickListener(MCLBridgeModuleBridge bridge, EditText text, Promise promise) {
        this.bridge = bridge;
        this.text = text;
        this.promise = promise;
    }

    /**
     * The EditText itself is passed, not its text, so any reading of the input happens inside the
     * bridge at click time, and the which index lets it tell buttons apart.
     */
    public final void onClick(DialogInterface dialog, int which) {
        this.bridge.onInvitationSubmitted(this.text, this.promise, dialog, which);
    }

    private final MCLBridgeModuleBridge bridge;
    private final EditText text;
    private final Promise promise;
}
