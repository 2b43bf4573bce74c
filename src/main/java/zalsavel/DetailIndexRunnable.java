/*
 * Runnable that captures a detail fragment and a position when built, then calls
 * DownloadDetailFragment.updateAvailableChapters with both when run, so a deferred run uses the
 * position fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailIndexRunnable implements Runnable {
    private final DownloadDetailFragment fragment;
    private final int position;

    public DetailIndexRunnable(DownloadDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.updateAvailableChapters(this.fragment, this.position);
    }
}
