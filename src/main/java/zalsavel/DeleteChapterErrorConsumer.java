/*
 * Error callback for chapter deletion that tells the presenter's view, cast to
 * DeleteChapterListFragment, that deletion finished unsuccessfully, reporting how many chapter ids
 * were requested.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class DeleteChapterErrorConsumer implements Consumer<Throwable> {
    private final DeleteChapterListPresenter presenter;
    private final Collection chapterIds;

    public DeleteChapterErrorConsumer(DeleteChapterListPresenter presenter, Collection chapterIds) {
        this.presenter = presenter;
        this.chapterIds = chapterIds;
    }

    /**
     * The throwable itself is not passed on; only the size of the original id collection reaches
     * the view.
     */
    @Override
    public void accept(Throwable throwable) {
        ((DeleteChapterListFragment) presenter.getView()).onDeleteFinished(false, chapterIds.size());
    }
}
