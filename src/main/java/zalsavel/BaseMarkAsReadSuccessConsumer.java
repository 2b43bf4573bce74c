/*
 * Success callback for the base mark-as-read request. It ignores the emitted value and reports
 * success to the presenter's view, cast to MarkAsReadChapterListFragment, with the read flag and
 * the number of chapter ids requested.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class BaseMarkAsReadSuccessConsumer implements Consumer
{

    private final MarkAsReadPresenterBase presenter;
    private final boolean markRead;
    private final Collection chapterIds;

    public BaseMarkAsReadSuccessConsumer(MarkAsReadPresenterBase presenter, boolean markRead, Collection chapterIds)
    {
        this.presenter = presenter;
        this.markRead = markRead;
        this.chapterIds = chapterIds;
    }

    @Override
    public final void accept(Object aBoolean)
    {
        ((MarkAsReadChapterListFragment)presenter.getView()).onChapterMarkedResult(true, markRead, chapterIds.size());

    }
}
