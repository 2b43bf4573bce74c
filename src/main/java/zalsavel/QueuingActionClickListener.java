/*
 * Click listener for the queuing state that calls checkNewChapters on the presenter held by the
 * bound download item.
 */
package zalsavel;

import android.view.View;

final class QueuingActionClickListener implements View.OnClickListener {
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        this.item.handler.checkNewChapters();
    }

    public QueuingActionClickListener(DownloadItemData2 item) {
        this.item = item;
    }
}
