/*
 * Dialog click listener that forwards each click, with the dialog and the clicked button or item
 * index, to EditRecentDialogFragment.onDeleteClick for the fragment given at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentDialogFragment;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    private final EditRecentDialogFragment fragment;

    public DeleteClickListener(EditRecentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int t) {
        EditRecentDialogFragment.onDeleteClick(this.fragment, dialog, t);
    }
}
