/*
 * Dialog button listener that passes the dialog and the clicked button index unchanged to the
 * static EditFavoriteNewUpdatesDialogFragment.confirmClear, together with the fragment captured at
 * construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit.EditFavoriteNewUpdatesDialogFragment;

public final class EditNewUpdatesClickListener implements DialogInterface.OnClickListener {
    private final EditFavoriteNewUpdatesDialogFragment fragment;

    public EditNewUpdatesClickListener(EditFavoriteNewUpdatesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditFavoriteNewUpdatesDialogFragment.confirmClear(this.fragment, dialogInterface, which);
    }
}
