/*
 * Forwards a click on a chapter row to the selection holder's static onItemClick handler, passing
 * the holder, the chapter item, the secretReadMode flag fixed at construction, and the clicked
 * view.
 */
package zalsavel;

import android.view.View;

final class ChapterItemClickListener2 implements View.OnClickListener {

    private final DownloadChapterSelectionHolder holder;
    private final ChapterItem2 item;
    private final boolean secretReadMode;

    public ChapterItemClickListener2(DownloadChapterSelectionHolder holder, ChapterItem2 item, boolean secretReadMode) {
        this.holder = holder;
        this.item = item;
        this.secretReadMode = secretReadMode;
    }

    @Override
    public void onClick(View v) {
        DownloadChapterSelectionHolder.onItemClick(holder, item, secretReadMode, v);
    }
}
