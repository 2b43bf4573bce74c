/*
 * Runnable that calls DownloadChapterListFragment.onDownloadClick with its fragment and the
 * position captured at construction, so that call can be deferred and still use the original
 * position.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class DownloadProgressRunnable implements Runnable
{

    private final DownloadChapterListFragment fragment;
    private final int position;

    public DownloadProgressRunnable(DownloadChapterListFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run()
    {
        DownloadChapterListFragment.onDownloadClick(fragment, position);
    }
}
