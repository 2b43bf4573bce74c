/*
 * Stateless shared error consumer: INSTANCE passes each throwable to
 * DownloadChapterListFragment.ignoreError, so one object serves every subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadErrorReporter implements Consumer
{

    public static final DownloadErrorReporter INSTANCE = new DownloadErrorReporter();

    @Override
    public final void accept(Object throwable)
    {
        DownloadChapterListFragment.ignoreError((Throwable) throwable);
    }
}
