/*
 * Each run() calls the static MainSourceActivity.showSourcePicker for the activity captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class SourceRunnable implements Runnable {
    private final MainSourceActivity activity;

    public SourceRunnable(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }

    @Override
    public final void run() {
        MainSourceActivity.showSourcePicker(this.activity);
    }
}
