/*
 * Bridges the delete dialog's OnDeleteListener to DownloadDetailFragment. When the dialog reports
 * deleted chapters, the count is passed unchanged to handleChaptersDeleted with the fragment
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DeleteDialogListener implements DeleteChapterListDialogFragment.OnDeleteListener {

    private final DownloadDetailFragment fragment;

    public DeleteDialogListener(DownloadDetailFragment downloaddetailfragment) {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void onChaptersDeleted(int i) {
        DownloadDetailFragment.handleChaptersDeleted(fragment, i);
    }
}
