/*
 * Forwards a tap on a chapter row to the holder's DeleteChapterCallback, with the chapter and the
 * hour count computed when the row was bound.
 */
package zalsavel;

import android.view.View;

final class ChapterClickListener2 implements android.view.View.OnClickListener {

    private final DownloadingChapterViewHolder2 holder;
    private final ChapterItem3 chapter;
    private final long duration;

    @Override
    public final void onClick(View view) {
        // listener3 is read at click time, so whatever callback the holder has then is used.
        holder.listener3.onChapterClick(chapter, duration);
    }

    public ChapterClickListener2(DownloadingChapterViewHolder2 viewholder, ChapterItem3 chapteritem, long duration) {
        holder = viewholder;
        chapter = chapteritem;
        this.duration = duration;
    }

}
