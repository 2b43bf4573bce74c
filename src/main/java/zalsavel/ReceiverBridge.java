/*
 * Forwards each broadcast delivered to this receiver to its owner by calling notifyReceived,
 * discarding the context and intent.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReceiverBridge extends BroadcastReceiver {
    private final ReceiverOwner owner;

    ReceiverBridge(ReceiverOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.notifyReceived();
    }
}
