/*
 * Dialog button handler that forwards a delete confirmation to
 * BaseDownloadChapterFragment.onDeleteConfirmed, together with the fragment and two ints fixed at
 * construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.base.BaseDownloadChapterFragment;

public final class DownloadChapterDialogListener implements DialogInterface.OnClickListener {

    private final BaseDownloadChapterFragment fragment;
    private final int chapterId;
    private final int reorderState;

    /**
     * The argument named context is stored as chapterId and index as reorderState. onClick passes
     * them in that order, followed by the dialog and the pressed button code in which.
     */
    public DownloadChapterDialogListener(BaseDownloadChapterFragment fragment, int context, int index) {
        this.fragment = fragment;
        this.chapterId = context;
        this.reorderState = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    
    	Object _f = this.fragment;
        
        Object _chapterId = this.chapterId;
        
        Object _reorderId = this.reorderState;
        
        BaseDownloadChapterFragment.onDeleteConfirmed((BaseDownloadChapterFragment)_f, (int)_chapterId, (int)_reorderId, (DialogInterface)dialog, (int)which);
    }


}
