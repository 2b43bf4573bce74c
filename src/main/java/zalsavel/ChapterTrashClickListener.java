/*
 * Forwards a trash-icon tap to the holder's events with the item and the hour count. The hours are
 * worked out when the row was bound, not at tap time.
 */
package zalsavel;

import android.view.View;

final class ChapterTrashClickListener implements View.OnClickListener {
    private final DownloadingChapterViewHolder holder;
    private final DownloadChapterItem item;
    private final long hours;

    public ChapterTrashClickListener(DownloadingChapterViewHolder holder, DownloadChapterItem item, long hours) {
        this.holder = holder;
        this.item = item;
        this.hours = hours;
    }

    @Override public final void onClick(View view) {
        holder.events.onTrashClick(item, hours);
    }

}
