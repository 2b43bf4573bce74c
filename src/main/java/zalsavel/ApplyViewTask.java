/*
 * Runnable that, when run, calls DownloadDetailFragment.refreshWithDelay with the fragment and
 * view captured at construction, so the call can be queued and run later.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class ApplyViewTask implements Runnable {

    private final DownloadDetailFragment fragment;
    private final View view;

    public ApplyViewTask(DownloadDetailFragment downloaddetailfragment, View view1) {
        fragment = downloaddetailfragment;
        view = view1;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.refreshWithDelay(fragment, view);
    }
}
