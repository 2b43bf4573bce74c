/*
 * Edit list for download slots. Data loads through a DownloadEditLoader. The adapter is a
 * DownloadTaskRunnable wrapping a DownloadSlotEditRunnable that is bound to this fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditFragment;

import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;
import zalsavel.DownloadEditLoader;
import zalsavel.DownloadSlotEditRunnable;
import zalsavel.DownloadTaskRunnable;

public class DownloadSlotEditFragment extends DownloadEditFragment {
  public static void reloadSlots(DownloadSlotEditFragment fragment) {
    // Only closes the owning dialog, so setDialog must have run first, as the dialog's
    // createListFragment does.
    fragment.getDialog().close();
  }

  @Override public final BaseViewModel createViewModel() {
    return new DownloadEditLoader();
  }

  @Override public final DownloadListAdapter createAdapter() {
    // The same object is kept as presenter and returned as the adapter.
    presenter = new DownloadTaskRunnable(new DownloadSlotEditRunnable(this));
    return presenter;
  }
}
