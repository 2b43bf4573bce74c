/*
 * Slot variant of the download edit dialog. Its list is a DownloadSlotEditFragment that is linked
 * back to this dialog through setDialog, so the list can reach the dialog and close it.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit;

import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditFragment;

public class DownloadSlotEditDialogFragment extends DownloadEditDialogFragment {
  @Override public final Fragment createListFragment() {
    DownloadEditFragment fragment = new DownloadSlotEditFragment();
    fragment.setDialog(this);
    return fragment;
  }
}
