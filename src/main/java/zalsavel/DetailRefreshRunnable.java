/*
 * Runnable that holds a detail fragment and calls DownloadDetailFragment.updateDownloadState on it
 * whenever it runs, however many times that is.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailRefreshRunnable implements Runnable {
    private final DownloadDetailFragment fragment;

    public DetailRefreshRunnable(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.updateDownloadState(this.fragment);
    }
}
