/*
 * Runs when the slot edit dialog detaches and hands both the slot fragment and that dialog to
 * DownloadSlotFragment.onEditDialogDismissed. Both references are captured at construction and
 * kept for the listener's whole lifetime, so each listener serves exactly one pair.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.DownloadSlotFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit.DownloadSlotEditDialogFragment;

public final class DownloadSlotEditListener implements BaseDialogFragment.DetachListener {
    private final DownloadSlotFragment fragment;
    private final DownloadSlotEditDialogFragment editDialogFragment;

    public DownloadSlotEditListener(DownloadSlotFragment fragment, DownloadSlotEditDialogFragment editDialogFragment) {
        this.fragment = fragment;
        this.editDialogFragment = editDialogFragment;
    }

    @Override
    public final void onFragmentDetached() {
        DownloadSlotFragment.onEditDialogDismissed(this.fragment, this.editDialogFragment);
    }
}
