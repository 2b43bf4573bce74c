/*
 * Runnable that captures a fragment, a count and a position at construction and passes them to
 * DownloadMainFragment.refreshItem when run. The values are final, so a later change on the
 * caller's side does not reach a task that is already built.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

public final class DownloadMainRefreshTask implements Runnable {
    private final int count;
    private final int position;
    private final DownloadMainFragment fragment;
    public DownloadMainRefreshTask(DownloadMainFragment fragment, int count, int position) {
        this.fragment = fragment;
        this.count = count;
        this.position = position;
    }
    //region Runnable implementation
    @Override
    public final void run() {
        DownloadMainFragment.refreshItem(this.fragment, count, position);
    }
    //endregion
}
