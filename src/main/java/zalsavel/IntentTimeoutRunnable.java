/*
 * When run, it logs a warning that names the intent's action, then calls finish on the
 * BroadcastTimeout it was given.
 */
package zalsavel;

import android.content.Intent;
import android.util.Log;

final class IntentTimeoutRunnable implements Runnable {
    private final BroadcastTimeout service;
    private final Intent intent;

    IntentTimeoutRunnable(BroadcastTimeout service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String action = this.intent.getAction();
        // String.valueOf keeps a null action from throwing, and the capacity of 61 covers the two
        // fixed text fragments.
        Log.w("EnhancedIntentService", new StringBuilder(String.valueOf(action).length() + 61).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
        this.service.finish();
    }
}
