/*
 * When run, this Runnable calls DownloadSlotEditFragment.reloadSlots for the fragment captured at
 * construction. The call happens on whatever thread executes run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit.DownloadSlotEditFragment;

public final class DownloadSlotEditRunnable implements Runnable {
    private final DownloadSlotEditFragment fragment;

    public DownloadSlotEditRunnable(DownloadSlotEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadSlotEditFragment.reloadSlots(this.fragment);
    }
}
