/*
 * Broadcast receiver that calls update(3) on its StateMonitor for each broadcast it receives,
 * ignoring the context and intent.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StateUpdateReceiver extends BroadcastReceiver {
   private final StateMonitor monitor;

   StateUpdateReceiver(final StateMonitor monitor) {
      super();
      this.monitor = monitor;
   }

   @Override
   public final void onReceive(final Context context, final Intent intent) {
      this.monitor.update(3);
   }
}
