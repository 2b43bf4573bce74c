package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The Continue button of the download confirmation: starts the download.
 */
public final class ContinueDownloadClickListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public ContinueDownloadClickListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.onContinueDownloadClick(this.fragment, dialog, which);
    }
}
