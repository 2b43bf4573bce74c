/*
 * Hosts the recent-manga edit screen as a selection dialog. It builds an EditRecentFragment list
 * that holds only a weak reference back to this dialog and supplies the toolbar title. On delete
 * it asks for confirmation before handing the action to its selection object.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;

import java.lang.ref.WeakReference;

import zalsavel.DeleteClickListener;
import zalsavel.DialogHelper;

public class EditRecentDialogFragment extends BaseEditSelectionDialogFragment {

    @Override
    public final Fragment createListFragment() {
        EditRecentFragment fragment = new EditRecentFragment();
        // The weak reference lets the list close or dismiss this dialog without keeping it alive.
        fragment.dialogRef = new WeakReference<>(this);
        return fragment;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.actionbar_title_Edit_recent);
    }

    @Override
    public final void deleteSelected() {
        // The confirmation is skipped when the activity is gone or finishing, when the fragment is
        // detached, or when there is no selection.
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();

        if (isDialogValid && selection != null) {
            DialogHelper.showDeleteConfirmDialog(getContext(), new DeleteClickListener(this));
        }
    }

    public static void onDeleteClick(EditRecentDialogFragment dialogFragment, DialogInterface dialog, int which) {
        dialogFragment.selection.onShown();
    }
}
