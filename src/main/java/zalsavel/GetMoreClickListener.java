package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The Get more button of the not-enough-rocks alert: closes the chapter list dialog.
 */
public final class GetMoreClickListener implements DialogInterface.OnClickListener {
    private final DownloadChapterListFragment fragment;

    public GetMoreClickListener(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.dismissDialogOnClick(this.fragment, dialog, which);
    }
}
