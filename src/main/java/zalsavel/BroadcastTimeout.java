/*
 * Holds a broadcast's pending result together with a scheduled timeout task for it. Creating an
 * instance schedules an IntentTimeoutRunnable 9.5 seconds later on the given executor; finish
 * closes the pending result and cancels that task.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class BroadcastTimeout {
    private final BroadcastReceiver.PendingResult result;
    private final ScheduledFuture<?> timeoutFuture;

    final Intent intent;
    /**
     * Guarded by the instance lock, and set once the pending result has been finished.
     */
    private boolean finished = false;

    BroadcastTimeout(Intent intent, final BroadcastReceiver.PendingResult result,
                     ScheduledExecutorService executor) {
        this.intent = intent;
        this.result = result;
        final ScheduledFuture<?> timeoutFuture = executor.schedule(
                new IntentTimeoutRunnable(this, intent), 9500 /* 9.5 seconds */,
                TimeUnit.MILLISECONDS);
        this.timeoutFuture = timeoutFuture;
    }

    /**
     * Finishes the pending broadcast and cancels the timeout; only the first call has an effect.
     */
    final synchronized void finish() {
        if (!finished) {
            result.finish();
            // cancel(false) does not interrupt a timeout task that is already running.
            timeoutFuture.cancel(false);
            finished = true;
        }
    }
}
