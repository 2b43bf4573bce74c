/*
 * Captures an activity and a MangaSource at construction, so that a later run() applies exactly
 * that source through the static MainSourceActivity.applySource.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class SourceSelectRunnable implements Runnable {
    private final MainSourceActivity activity;
    /**
     * Fixed at construction, so running the same instance twice applies the same source twice.
     */
    private final MangaSource source;

    @Override
    public final void run() {
        MainSourceActivity.applySource(this.activity, this.source);
    }

    public SourceSelectRunnable(MainSourceActivity mainSourceActivity, MangaSource mangaSource) {
        this.activity = mainSourceActivity;
        this.source = mangaSource;
    }
}
