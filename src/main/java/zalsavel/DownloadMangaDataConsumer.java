/*
 * Success consumer that casts each emitted value to MangaSpecificData and passes it, with its
 * fragment, to DownloadChapterListFragment.showAutoDeleteWarning. Any other emitted type fails
 * with a ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadMangaDataConsumer implements Consumer
{

    private final DownloadChapterListFragment fragment;

    public DownloadMangaDataConsumer(DownloadChapterListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object mangaSpecificData)
    {
        DownloadChapterListFragment.showAutoDeleteWarning(fragment, (MangaSpecificData)mangaSpecificData);
    }
}
