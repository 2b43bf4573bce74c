/*
 * Each run() calls the static MainSourceActivity.openSourceSelector for the activity captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class SourceReloadRunnable implements Runnable {
    private final MainSourceActivity activity;

    public SourceReloadRunnable(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }

    @Override
    public final void run() {
        MainSourceActivity.openSourceSelector(this.activity);
    }
}
