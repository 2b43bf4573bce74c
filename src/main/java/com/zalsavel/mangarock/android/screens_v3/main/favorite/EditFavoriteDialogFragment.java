/*
 * Dialog that hosts the favourites list in selection mode, titled from a string resource.
 * createListFragment gives the list only a weak back-reference, so the list can close the dialog
 * without keeping it alive. deleteSelected asks for confirmation before anything is removed.
 * onDeleteConfirmed is the static entry point for a confirmed delete, and it forwards to the
 * selection's onShown.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;

import java.lang.ref.WeakReference;

import zalsavel.DialogHelper;
import zalsavel.EditFavoriteClickListener;

public class EditFavoriteDialogFragment extends BaseEditSelectionDialogFragment {
  @Override public final String getToolbarTitle() {
    return getString(R.string.actionbar_title_Edit_favorites);
  }

  @Override public final Fragment createListFragment() {
    EditFavoriteFragment fragment = new EditFavoriteFragment();
    fragment.dialogRef = new WeakReference<>(this);
    return fragment;
  }

  @Override public final void deleteSelected() {
    // Does nothing while the fragment is detached or its activity is finishing, so no confirm
    // dialog opens on a dying screen.
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }
    // With no selection target there is nothing to confirm.
    if (selection == null) {
      return;
    }
    DialogInterface.OnClickListener listener = new EditFavoriteClickListener(this);
    DialogHelper.showDeleteConfirmDialog(getContext(), listener);
  }

  public static void onDeleteConfirmed(EditFavoriteDialogFragment fragment,
      DialogInterface dialog, int which) {
    // The action is the same for every value of which.
    fragment.selection.onShown();
  }
}
