/*
 * Runnable that calls DownloadDetailFragment.showDeleteInform with the fragment and index fixed at
 * construction, so the call can run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DeleteIndexTask implements Runnable {

    private final DownloadDetailFragment fragment;
    private final int index;

    public DeleteIndexTask(DownloadDetailFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        DownloadDetailFragment.showDeleteInform(fragment, index);
    }
}
