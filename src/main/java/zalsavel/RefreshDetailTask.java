/*
 * Runnable that calls DownloadDetailFragment.requestMoreChapters on the captured fragment when it
 * is run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class RefreshDetailTask implements Runnable {

    private final DownloadDetailFragment fragment;

    public RefreshDetailTask(DownloadDetailFragment downloaddetailfragment) {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.requestMoreChapters(fragment);
    }
}
