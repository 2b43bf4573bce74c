/*
 * Dialog button listener that forwards the held edit-dialog fragment, the dialog and the pressed
 * button code to DownloadEmptyEditDialogFragment.onDeleteConfirmed; it does not itself check which
 * button was pressed.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit.DownloadEmptyEditDialogFragment;

public final class EmptyEditDialogClickListener implements DialogInterface.OnClickListener {
    private final DownloadEmptyEditDialogFragment fragment;

    public EmptyEditDialogClickListener(DownloadEmptyEditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadEmptyEditDialogFragment.onDeleteConfirmed(this.fragment, dialogInterface, i);
    }
}
