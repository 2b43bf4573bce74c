/*
 * Dialog button listener that passes the dialog and the clicked button id, with its fragment, to
 * DownloadChapterListFragment.onConfirmRetryClick. The fragment method decides what the button
 * does.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class DownloadDialogCancelListener implements DialogInterface.OnClickListener
{

    private final DownloadChapterListFragment fragment;

    public DownloadDialogCancelListener(DownloadChapterListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        DownloadChapterListFragment.onConfirmRetryClick(fragment, dialog, id);
    }
}
