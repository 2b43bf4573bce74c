/*
 * Binds a download task to a DownloadingChapterView row. Placeholder items are hidden; real ones
 * get their name, progress and new marker, then a visual state and label picked from the task
 * status. Row, more and trash taps go through small listeners that call back into the events the
 * holder was given, so the screen that owns those events decides what each tap does.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;

import kotlin.ranges.RangesKt;

public final class DownloadingChapterViewHolder extends SelectableViewHolder {
    /**
     * Package-private so the click listeners can read it when a tap happens.
     */
    ChapterItemEvents events;
    private DownloadingChapterView chapterView;

    public DownloadingChapterViewHolder(View view, ChapterItemEvents events) {
        super(view);
        // The item view must be a DownloadingChapterView; any other view fails this cast.
        this.chapterView = (DownloadingChapterView) view;
        this.events = events;
    }

    @Override public final void bindItem(Object o, boolean I1, boolean I2) {
        DownloadChapterItem item = (DownloadChapterItem) o;
        // Items built without a task are hidden and get no listeners. Returning here also avoids
        // reading item.chapter, which is null for them.
        if (!item.favoriteFlag) {
            this.chapterView.setVisibility(View.GONE);
            return;
        }
        this.chapterView.setVisibility(View.VISIBLE);
        this.chapterView.setChapterName(item.chapter.title);
        this.chapterView.setProgress(item.chapter.progress);
        this.chapterView.setNewChapter(item.chapter.completed);
        Context context = this.itemView.getContext();
        // Statuses 31 and 32 share the QUEUING look and differ only by label. Status 10 puts the
        // progress into download_percent, e.g. progress 45. A status not listed here sets no
        // state, so the view keeps whatever state it already had.
        switch (item.chapter.status){
            case 32:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.QUEUING,
                        context.getString(R.string.download_downloading_item_Paused));
                break;
            case 31:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.QUEUING,
                        context.getString(R.string.download_downloading_item_Queuing));
                break;
            case 10:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.DOWNLOADING,
                        context.getString(R.string.download_percent, item.chapter.progress));
                break;
            case 12:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.FAILED,
                        context.getString(R.string.download_state_failed));
                break;
            case 20:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.UNREAD, null);
                break;
            case 21:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.READ, null);
                break;
            case 22:
                this.chapterView.setChapterState(DownloadingChapterView.ChapterState.WAIT_DELETE, null);
                // Chapter is kept for a day; show the remaining hours, between 1 and 24
                long secondsLeft = 24 * 3600 - (System.currentTimeMillis() - item.chapter.timestamp) / 1000L;
                // Worked example: a task stamped 90 minutes ago gives 86400 - 5400 = 81000 s, and
                // 81000 / 3600 = 22, plus 1 is 23 hours. Once more than 24 hours have passed, the
                // result drops to 0 or below and is raised to 1.
                long hoursLeft = RangesKt.coerceIn(secondsLeft / 3600L + 1L, 1L, 24L);
                this.chapterView.setTrashIconText(this.itemView.getContext().getString(R.string.download_left_hour, hoursLeft));
                // The trash listener is set only for this status and carries this bind's hour
                // count.
                this.chapterView.setOnTrashIconClickListener(new ChapterTrashClickListener(this, item, hoursLeft));
                break;
        }
        // New listeners are made on each bind so they capture the item now shown.
        this.chapterView.setOnClickListener(new ChapterItemClickListener3(this, item));
        this.chapterView.setOnMoreButtonClickListener(new ChapterMoreClickListener(this, item));
    }
}
