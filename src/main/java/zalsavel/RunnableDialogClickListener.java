/*
 * Dialog button callback that holds no fragment, only a runnable, and passes that runnable, the
 * dialog and the button index to the fragment's static runOnClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    private final Runnable runnable;

    public RunnableDialogClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.runOnClick(this.runnable, dialog, which);
    }
}
