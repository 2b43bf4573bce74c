/*
 * Forwards a more-button tap on a chapter row to the holder's callback, with the tapped view and
 * the chapter bound to that row.
 */
package zalsavel;

import android.view.View;

final class MoreButtonClickListener implements android.view.View.OnClickListener {

    private final DownloadingChapterViewHolder2 holder;
    private final ChapterItem3 chapter;

    @Override
    public final void onClick(View view) {
        DownloadingChapterViewHolder2 viewHolder = holder;
        ChapterItem3 chapterItem = chapter;
        // listener3 is read at click time rather than captured when the listener is built.
        viewHolder.listener3.onMoreClick(view, chapterItem);
    }

    public MoreButtonClickListener(DownloadingChapterViewHolder2 viewholder, ChapterItem3 chapteritem) {
        holder = viewholder;
        chapter = chapteritem;
    }
}
