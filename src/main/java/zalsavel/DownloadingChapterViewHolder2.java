/*
 * Binds a chapter row in the delete list. The row view is a DownloadingChapterView fixed in the
 * waiting-for-delete state. It shows the hours left before deletion and routes clicks to the
 * delete callback.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;

public final class DownloadingChapterViewHolder2 extends SelectableViewHolder {

    private DownloadingChapterView chapterView;
    /**
     * Package-visible so the click listeners can read it when a click happens.
     */
    DeleteChapterCallback listener3;

    public DownloadingChapterViewHolder2(View view, DeleteChapterCallback deletechapter) {
        super(view);
        chapterView = (DownloadingChapterView) view;
        chapterView.setChapterState(DownloadingChapterView.ChapterState.WAIT_DELETE, null);
        listener3 = deletechapter;
    }

    @Override
    public final void bindItem(Object obj, boolean flag, boolean flag1) {
        ChapterItem3 chapteritem = (ChapterItem3) obj;
        // Counts the hours left in a 24-hour window from the millisecond timestamp, adds one, and
        // bounds the result by 1 and 24. For a task stamped two hours ago this gives (86400 -
        // 7200) / 3600 + 1 = 23.
        long hoursLeft = Crc64.clamp((86400L - ((System.currentTimeMillis() - chapteritem.chapter.timestamp) / 1000L)) / 3600L + 1L, 1L, 24L);
        chapterView.setTrashIconText(itemView.getContext().getString(R.string.download_left_hour, Long.valueOf(hoursLeft)));
        chapterView.setChapterName(chapteritem.chapter.title);
        // Clears any trash-icon listener left from an earlier bind of this view.
        chapterView.setOnTrashIconClickListener(null);
        chapterView.setOnMoreButtonClickListener(new MoreButtonClickListener(this, chapteritem));
        chapterView.setOnClickListener(new ChapterClickListener2(this, chapteritem, hoursLeft));
    }
}
