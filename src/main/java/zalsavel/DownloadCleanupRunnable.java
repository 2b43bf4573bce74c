/*
 * Runnable that calls DownloadChapterListFragment.loadMangaSpecificData for its fragment, so that
 * load can be handed to code that runs Runnables later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class DownloadCleanupRunnable implements Runnable
{

    private final DownloadChapterListFragment fragment;

    public DownloadCleanupRunnable(DownloadChapterListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        DownloadChapterListFragment.loadMangaSpecificData(fragment);
    }
}
