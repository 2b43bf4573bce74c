package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * Runs once the added-to-queue HUD is gone: checks whether queued read chapters face auto-delete.
 */
public final class AddedToQueueCallback implements Runnable {
    private final DownloadChapterListFragment fragment;

    public AddedToQueueCallback(DownloadChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadChapterListFragment.checkAutoDelete(this.fragment);
    }
}
