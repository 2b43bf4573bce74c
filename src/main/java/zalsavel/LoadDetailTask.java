/*
 * Runnable that calls DownloadDetailFragment.hideInform on the fragment captured at construction
 * when it is run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class LoadDetailTask implements Runnable {

    private final DownloadDetailFragment fragment;

    public LoadDetailTask(DownloadDetailFragment downloaddetailfragment) {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.hideInform(fragment);
    }
}
