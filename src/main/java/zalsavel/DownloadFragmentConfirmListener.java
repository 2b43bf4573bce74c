package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * Dialog button callback that passes the fragment, the dialog and the pressed button index to the
 * static onConfirmDownloadClick.
 */
public final class DownloadFragmentConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public DownloadFragmentConfirmListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is passed through unchanged.
        DownloadChapterListFragment.onConfirmDownloadClick(this.fragment, dialog, which);
    }
}
