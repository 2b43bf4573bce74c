/*
 * Success consumer for MarkAsReadPresenter.markChaptersRead. It ignores the emitted TRUE or FALSE
 * and reports success to the view, cast to MarkAsReadChapterListFragment, with the read flag and
 * the number of chapter ids.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class MarkAsReadSuccessConsumer implements Consumer
{

    private final MarkAsReadPresenter presenter;
    private final boolean markRead;
    private final Collection chapterIds;

    public MarkAsReadSuccessConsumer(MarkAsReadPresenter presenter, boolean markRead, Collection chapterIds)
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
