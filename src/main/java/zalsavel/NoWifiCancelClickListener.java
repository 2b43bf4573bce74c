package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The Cancel button of the no-Wi-Fi alert: dismisses the progress indicator.
 */
public final class NoWifiCancelClickListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public NoWifiCancelClickListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.onCancelClick(this.fragment, dialog, which);
    }
}
