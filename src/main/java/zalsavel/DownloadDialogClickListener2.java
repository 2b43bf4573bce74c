/*
 * Dialog button listener whose click calls DownloadChapterListFragment.downloadChapters for its
 * fragment, passing the dialog and the id of the button pressed.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class DownloadDialogClickListener2 implements DialogInterface.OnClickListener
{

    private final DownloadChapterListFragment fragment;

    public DownloadDialogClickListener2(DownloadChapterListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        DownloadChapterListFragment.downloadChapters(fragment, dialog, id);
    }
}
