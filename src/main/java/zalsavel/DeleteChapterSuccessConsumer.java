/*
 * Success callback for chapter deletion that tells the view, cast to DeleteChapterListFragment,
 * that deletion succeeded with the number of requested ids.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListFragment;

import io.reactivex.functions.Consumer;
import java.util.Collection;

final class DeleteChapterSuccessConsumer implements Consumer<Boolean> {

    private final DeleteChapterListPresenter presenter;
    private final Collection chapterIds;

    public DeleteChapterSuccessConsumer(DeleteChapterListPresenter presenter, Collection chapterIds) {
        this.presenter = presenter;
        this.chapterIds = chapterIds;
    }

    /**
     * The emitted Boolean is not read; only the size of the id collection is reported.
     */
    @Override
    public void accept(Boolean succeed) {
        ((DeleteChapterListFragment) presenter.getView()).onDeleteFinished(true, chapterIds.size());
    }
}
