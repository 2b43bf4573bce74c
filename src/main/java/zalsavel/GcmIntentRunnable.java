/*
 * Runnable that has the held service handle one intent and then calls zze.finishIntent with the
 * original intent, keeping both steps together on whatever thread runs it.
 */
package zalsavel;

import android.content.Intent;

import com.google.android.gms.iid.zze;

public final class GcmIntentRunnable implements Runnable {
    private final zze service;
    private final Intent intent;
    private final Intent originalIntent;

    public GcmIntentRunnable(zze service, Intent intent, Intent originalIntent) {
        this.service = service;
        this.intent = intent;
        this.originalIntent = originalIntent;
    }

    @Override
    public final void run() {
        this.service.handleIntent(this.intent);
        // This runs only if handleIntent returns normally, so an exception thrown there skips
        // finishIntent.
        zze.finishIntent(this.service, this.originalIntent);
    }
}
