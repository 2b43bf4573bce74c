package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The Mark as unread button of the auto-delete warning.
 */
public final class MarkAsUnreadClickListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public MarkAsUnreadClickListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.onMarkAsUnreadClick(this.fragment, dialog, which);
    }
}
