/*
 * Each run() calls the static MainSourceActivity.reloadMangaList for the activity given at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class SourceRefreshRunnable implements Runnable {
    private final MainSourceActivity activity;

    @Override
    public final void run() {
        MainSourceActivity.reloadMangaList(this.activity);
    }

    public SourceRefreshRunnable(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}
