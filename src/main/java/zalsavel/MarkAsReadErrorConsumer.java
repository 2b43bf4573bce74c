/*
 * Error consumer for MarkAsReadPresenter.markChaptersRead. It reports failure to the presenter's
 * view, cast to MarkAsReadChapterListFragment, with the requested read flag and the number of
 * chapter ids; the throwable itself is not passed on.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class MarkAsReadErrorConsumer implements Consumer {

    private final MarkAsReadPresenter presenter;
    private final boolean markRead;
    private final Collection chapterIds;

    public MarkAsReadErrorConsumer(MarkAsReadPresenter presenter, boolean markRead, Collection chapterIds) {
        this.presenter = presenter;
        this.markRead = markRead;
        this.chapterIds = chapterIds;
    }

    @Override
    public final void accept(Object throwable) {
        ((MarkAsReadChapterListFragment)presenter.getView()).onChapterMarkedResult(false, markRead, chapterIds.size());
    }
}
