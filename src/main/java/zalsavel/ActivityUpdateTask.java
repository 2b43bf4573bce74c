/*
 * Runnable that calls InitialSyncHelper.isActivityAlive with the activity captured at
 * construction.
 */
package zalsavel;

import android.app.Activity;

final class ActivityUpdateTask implements Runnable {
    private final Activity activity;

    public ActivityUpdateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InitialSyncHelper.isActivityAlive(this.activity);
    }
}
