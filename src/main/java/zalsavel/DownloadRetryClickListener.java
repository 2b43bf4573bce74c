package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The Retry button of the download error alert: starts the download again.
 */
public final class DownloadRetryClickListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public DownloadRetryClickListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.onRetryDownloadClick(this.fragment, dialog, which);
    }
}
