package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;

/**
 * Forwards the dialog button click, with the dialog and the button index, to
 * EditFavoriteDialogFragment.onDeleteConfirmed for the captured fragment.
 */
public final class EditFavoriteClickListener implements DialogInterface.OnClickListener {
    private final EditFavoriteDialogFragment fragment;

    public EditFavoriteClickListener(EditFavoriteDialogFragment messageDialogFragment) {
        this.fragment = messageDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface anInterface, int which) {
        EditFavoriteDialogFragment.onDeleteConfirmed(this.fragment, anInterface, which);
    }
}
