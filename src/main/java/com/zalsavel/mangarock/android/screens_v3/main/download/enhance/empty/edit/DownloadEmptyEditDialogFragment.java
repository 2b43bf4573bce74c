/*
 * Edit dialog for the empty-manga list. It supplies a DownloadEmptyEditFragment as its list
 * content and links that fragment back to itself. When asked to delete, it shows a confirmation
 * carrying an EmptyEditDialogClickListener bound to this dialog. onDeleteConfirmed then runs
 * onShown on the current selection.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditFragment;

import zalsavel.DialogHelper;
import zalsavel.EmptyEditDialogClickListener;

/**
 * edit dialog for {@link DownloadEmptyEditFragment}
 */
public class DownloadEmptyEditDialogFragment extends BaseEditSelectionDialogFragment
{
    @Override
    public final Fragment createListFragment()
    {
        DownloadEditFragment fragment = new DownloadEmptyEditFragment();
        // setDialog gives the list a way back to this dialog, and
        // DownloadEmptyEditFragment.reloadSelection uses it to close the dialog.
        fragment.setDialog(this);
        return fragment;
    }

    @Override
    public final void deleteSelected()
    {
        // Stops a dialog from being shown on a detached fragment or a finishing activity, where
        // getContext and getString would not work.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded())
        {
            // selection is needed both for the message argument and for the later onShown call, so
            // nothing is shown while it is null.
            if (selection != null)
            {
                DialogHelper.showCustomConfirmDialog(getContext(), getString(R.string.common_Warning),
                                                     getString(R.string.download_delete_message,
                                                               selection.getLayoutId()),
                                                     getString(R.string.common_Delete),
                                                     new EmptyEditDialogClickListener(this));
            }
        }
    }

    @Override
    public final String getToolbarTitle()
    {
        return getString(R.string.download_Edit_downloads);
    }

    /**
     * dialog and which are ignored. Confirming only calls onShown on selection, which for a
     * DownloadEmptyEditFragment shows a loading message and deletes the checked ids.
     */
    public static void onDeleteConfirmed(DownloadEmptyEditDialogFragment fragment, DialogInterface dialog, int which)
    {
        fragment.selection.onShown();
	}
}
