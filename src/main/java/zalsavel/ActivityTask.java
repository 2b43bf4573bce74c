/*
 * Runnable that calls InitialSyncHelper.dismissLoading for the activity captured when it was
 * created.
 */
package zalsavel;

import android.app.Activity;

final class ActivityTask implements Runnable {
    private final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InitialSyncHelper.dismissLoading(this.activity);
    }
}
