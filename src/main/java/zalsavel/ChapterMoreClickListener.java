/*
 * Forwards a tap on a chapter row's more button to the holder's events. The tapped view is passed
 * as the menu anchor, along with the bound item.
 */
package zalsavel;

import android.view.View;

final class ChapterMoreClickListener implements View.OnClickListener {
    private final DownloadingChapterViewHolder holder;
    private final DownloadChapterItem item;

    public ChapterMoreClickListener(DownloadingChapterViewHolder holder, DownloadChapterItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override public final void onClick(View view) {
        holder.events.onMoreClick(view, item);
    }

}
