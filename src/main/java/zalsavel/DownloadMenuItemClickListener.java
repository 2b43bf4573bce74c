/*
 * Menu action that starts downloading the targeted manga when its item is picked. It passes the
 * context, manga id and list source to DownloadHelper2.startDownload.
 */
package zalsavel;

import android.content.Context;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class DownloadMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final Context context;
    private final TargetedManga manga;
    private final String source;

    public DownloadMenuItemClickListener(TargetedSeriesAdapter.TargetedViewHolder holder, Context context, TargetedManga manga, String source) {
        this.holder = holder;
        this.context = context;
        this.manga = manga;
        this.source = source;
    }

    @Override public final boolean onMenuItemClick(MenuItem menuItem) {
        // Adds 1 to the adapter position so the reported slot is 1-based: position 2 reports 3,
        // and an unbound holder's -1 becomes 0. Returning true marks the click as handled.
        DownloadHelper2.getInstance().startDownload(context, manga.mid, 0, null, true, holder.getAdapterPosition() + 1, source, null);
        return true;
    }

}
