package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

/** Runs DownloadMainFragment.onItemMoved again on the main thread, where the bar's views may be touched. */
public final class UpdateBottomBarTask implements Runnable {
    private final DownloadMainFragment fragment;
    private final int lastTitle;
    private final int left;

    public UpdateBottomBarTask(DownloadMainFragment fragment, int lastTitle, int left) {
        this.fragment = fragment;
        this.lastTitle = lastTitle;
        this.left = left;
    }

    @Override
    public void run() {
        fragment.onItemMoved(lastTitle, left);
    }
}
