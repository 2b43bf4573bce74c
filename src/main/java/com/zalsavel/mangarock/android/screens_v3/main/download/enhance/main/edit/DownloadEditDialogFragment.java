/*
 * Dialog that hosts a DownloadEditFragment as its list and asks for confirmation before the
 * selected downloads are deleted. createListFragment links the list back to this dialog through
 * setDialog. deleteSelected shows a warning whose number comes from selection.getLayoutId(), and
 * onDeleteConfirmed hands the confirmation on to selection.onShown().
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit;

import android.content.DialogInterface;
import zalsavel.DownloadEditClickListener;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;

import zalsavel.DialogHelper;

public class DownloadEditDialogFragment extends BaseEditSelectionDialogFragment {
    @Override
    public Fragment createListFragment() {
        DownloadEditFragment downloadEditFragment = new DownloadEditFragment();
        downloadEditFragment.setDialog(this);
        return downloadEditFragment;
    }

    @Override
    public final void deleteSelected() {
        // The warning is shown only while the fragment is attached, its activity exists and is not
        // finishing, and selection is set; otherwise the call does nothing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && selection != null)
            DialogHelper.showCustomConfirmDialog(getContext(), getString(R.string.common_Warning), getString(R.string.download_delete_message, selection.getLayoutId()),
                    getString(R.string.common_Delete), new DownloadEditClickListener(this));
    }

    /**
     * Static so a listener object can call it with the fragment passed in. When selection is the
     * DownloadEditFragment from createListFragment, onShown shows a loading message and deletes
     * the selected ids.
     */
    public static void onDeleteConfirmed(DownloadEditDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.selection.onShown();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.download_Edit_downloads);
    }
}
