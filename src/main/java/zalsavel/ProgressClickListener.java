package zalsavel;

import android.view.View;

/**
 * Installed only in the downloading state. handler.getView() must be a
 * ChapterDownloadListeners.ChapterActionListener or the cast throws.
 */
final class ProgressClickListener implements View.OnClickListener {
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        ((ChapterDownloadListeners.ChapterActionListener) this.item.handler.getView()).scrollToCurrent();
    }

    public ProgressClickListener(DownloadItemData2 item) {
        this.item = item;
    }
}
