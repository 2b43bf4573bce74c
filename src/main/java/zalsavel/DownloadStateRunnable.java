/*
 * Runnable that calls DownloadChapterListFragment.dismissDialog for the fragment it holds, so the
 * dismissal can be passed to code that runs Runnables.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class DownloadStateRunnable implements Runnable
{

    private final DownloadChapterListFragment fragment;

    public DownloadStateRunnable(DownloadChapterListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        DownloadChapterListFragment.dismissDialog(fragment);
    }
}
