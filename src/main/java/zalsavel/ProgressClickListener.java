package zalsavel;

import android.view.View;

/**
 * Installed only in the downloading state. handler.actionListener must be a
 * DownloadDetailContract.ChapterActionListener or the cast throws.
 */
final class ProgressClickListener implements View.OnClickListener {
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        ((DownloadDetailContract.ChapterActionListener) this.item.handler.actionListener).onProgressClicked();
    }

    public ProgressClickListener(DownloadItemData2 item) {
        this.item = item;
    }
}
