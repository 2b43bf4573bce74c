/*
 * Dialog button listener that forwards the dialog and pressed button index to
 * DeleteChapterListDialogFragment.onDeleteClicked along with the fragment captured at
 * construction, so the static handler knows which instance to act on.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListDialogFragment;

@SuppressWarnings("Convert2MethodRef")
public final class DeleteChapterDialogClickListener implements DialogInterface.OnClickListener {

    private final DeleteChapterListDialogFragment fragment;

    public DeleteChapterDialogClickListener(DeleteChapterListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteChapterListDialogFragment.onDeleteClicked(fragment, dialog, which);
    }
}
