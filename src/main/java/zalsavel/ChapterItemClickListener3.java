/*
 * Forwards a tap on a downloading chapter row to the holder's events as onItemClick. It passes the
 * item captured when the row was bound.
 */
package zalsavel;

import android.view.View;

final class ChapterItemClickListener3 implements View.OnClickListener {
    private final DownloadingChapterViewHolder holder;
    private final DownloadChapterItem item;

    public ChapterItemClickListener3(DownloadingChapterViewHolder holder, DownloadChapterItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override public final void onClick(View view) {
        DownloadingChapterViewHolder h = holder;
        DownloadChapterItem i = item;
        // The holder's events field is read at tap time, not copied at construction.
        h.events.onItemClick(i);
    }

}
