/*
 * Runnable that calls DownloadEditFragment.dismissDialog on the fragment captured at construction,
 * so the dismissal can be handed to anything that runs a Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditFragment;

public final class DownloadEditRefreshTask implements Runnable {
    private final DownloadEditFragment fragment;
    public DownloadEditRefreshTask(DownloadEditFragment fragment) {
        this.fragment = fragment;
    }
    //region Runnable implementation
    @Override
    public final void run() {
        DownloadEditFragment.dismissDialog(this.fragment);
    }
    //endregion
}
