/*
 * Click listener for the downloading state that calls checkAutoDelete on the presenter held by the
 * bound download item.
 */
package zalsavel;

import android.view.View;

final class ChapterActionClickListener implements View.OnClickListener {
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        this.item.handler.checkAutoDelete();
    }

    public ChapterActionClickListener(DownloadItemData2 item) {
        this.item = item;
    }
}
