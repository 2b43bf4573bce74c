/*
 * Stateless shared error consumer whose single INSTANCE hands each throwable to
 * DownloadChapterListFragment.ignoreErrorSilently. No fragment is captured, so it can be reused
 * across subscriptions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadFailureConsumer implements Consumer
{

    public static final DownloadFailureConsumer INSTANCE = new DownloadFailureConsumer();

    @Override
    public final void accept(Object throwable)
    {
        DownloadChapterListFragment.ignoreErrorSilently((Throwable) throwable);
    }
}
