package zalsavel;

import android.content.Context;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

/**
 * Starts a download of the bound manga when the popup's download item is picked.
 */
final class DownloadMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder listener;
    private final Context context;
    private final TargetedManga manga;
    private final String source;

    public DownloadMenuItemClickListener(TargetedSeriesAdapter.TargetedViewHolder listener, Context context, TargetedManga manga, String source) {
        this.listener = listener;
        this.context = context;
        this.manga = manga;
        this.source = source;
    }

    @Override public final boolean onMenuItemClick(MenuItem menuItem) {
        TargetedSeriesAdapter.TargetedViewHolder l = listener;
        Context c = context;
        TargetedManga m = manga;
        String s = source;
        // The row is reported 1-based, the same as the reader click.
        DownloadHelper2.getInstance().startDownload(c, m.mid, 0, null, true, l.getAdapterPosition() + 1, s, null);
        // Returning true marks the menu click as handled.
        return true;
    }

}
