/*
 * Runnable that holds an empty-edit fragment and calls DownloadEmptyEditFragment.reloadSelection
 * on it each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit.DownloadEmptyEditFragment;

public final class EmptyEditRunnable implements Runnable {
    private final DownloadEmptyEditFragment fragment;

    public EmptyEditRunnable(DownloadEmptyEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadEmptyEditFragment.reloadSelection(this.fragment);
    }
}
