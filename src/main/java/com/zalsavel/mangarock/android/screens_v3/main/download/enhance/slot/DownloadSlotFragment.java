package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot;

import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit.DownloadSlotEditDialogFragment;

import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;
import zalsavel.DownloadSlotDefaultState;
import zalsavel.DownloadSlotLoader;
import zalsavel.DownloadSlotEditListener;

public class DownloadSlotFragment extends DownloadMainFragment {

  @Override public final BaseViewModel createViewModel() {
    return new DownloadSlotLoader();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      // Events stay off while the slot editor is open. The dismiss listener is what registers
      // them again.
      case R.id.action_edit: {
        DownloadSlotEditDialogFragment dialog = new DownloadSlotEditDialogFragment();
        dialog.show(getFragmentManager(), "DownloadEditSlotDialog");
        dialog.listener = new DownloadSlotEditListener(this, dialog);
        binding.getViewModel().unregisterEventBus();
        return true;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final DownloadListAdapter createAdapter() {
    return new DownloadSlotDefaultState();
  }

  /**
   * A reload runs only when the dialog recorded at least one change, and it runs before events are
   * registered again. The register always runs, even when nothing changed.
   */
  public static void onEditDialogDismissed(DownloadSlotFragment fragment,
      DownloadSlotEditDialogFragment dialog) {
    if (dialog.selectedCount > 0) {
      fragment.binding.getViewModel().loadData(false);
    }
    fragment.binding.getViewModel().registerEventBus();
  }
}
