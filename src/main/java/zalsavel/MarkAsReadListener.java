/*
 * Bridges the mark-as-read dialog's listener to DownloadDetailFragment. The count and flag the
 * dialog reports are passed unchanged to handleChaptersMarked with the captured fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class MarkAsReadListener implements MarkAsReadChapterListDialogFragment.OnChapterMarkedListener {

    private final DownloadDetailFragment fragment;

    public MarkAsReadListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChapterMarked(int i, boolean flag) {
        DownloadDetailFragment.handleChaptersMarked(fragment, i, flag);
    }
}
