/*
 * Implements RecentSourceDialog.OnSourceSelectedListener. Each onSourceSelected call passes the
 * chosen MangaSource, with the activity captured at construction, to the static
 * MainSourceActivity.selectSource.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;

public final class RecentSourceListener implements RecentSourceDialog.OnSourceSelectedListener {
    private final MainSourceActivity activity;

    @Override
    public final void onSourceSelected(MangaSource source) {
        MainSourceActivity.selectSource(this.activity, source);
    }

    public RecentSourceListener(MainSourceActivity activity) {
        this.activity = activity;
    }
}
