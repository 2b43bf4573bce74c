/*
 * Click listener for the paused state that calls checkNewChapters on the presenter held by the
 * bound download item.
 */
package zalsavel;

import android.view.View;

final class PausedActionClickListener implements View.OnClickListener {
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        this.item.handler.checkNewChapters();
    }

    public PausedActionClickListener(DownloadItemData2 item) {
        this.item = item;
    }
}
