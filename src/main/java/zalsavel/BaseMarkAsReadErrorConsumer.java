/*
 * Error callback for the base mark-as-read request. Whatever the throwable, it reports failure to
 * the presenter's view, which it casts to MarkAsReadChapterListFragment, along with the read flag
 * and the number of chapters in the request.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class BaseMarkAsReadErrorConsumer implements Consumer {

    private final MarkAsReadPresenterBase presenter;
    private final boolean markRead;
    private final Collection chapterIds;

    public BaseMarkAsReadErrorConsumer(MarkAsReadPresenterBase presenter, boolean markRead, Collection chapterIds) {
        this.presenter = presenter;
        this.markRead = markRead;
        this.chapterIds = chapterIds;
    }

    @Override
    public final void accept(Object throwable)
    {
        ((MarkAsReadChapterListFragment)presenter.getView()).onChapterMarkedResult(false, markRead, chapterIds.size());
    }
}
