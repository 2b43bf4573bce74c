/*
 * Rx mapping function that turns the downloaded-task list into a ChapterListResponse by building
 * rows through the deletion presenter and wrapping them in a SlotList.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

@SuppressWarnings("unused")
final class DeleteChapterListMapper implements Function<List<DownloadTask2>, ChapterListResponse> {

    @SuppressWarnings("unused")
    private final DeleteChapterListPresenter presenter;

    public DeleteChapterListMapper(DeleteChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ChapterListResponse apply(List<DownloadTask2> tasks) {
        SlotList list = new SlotList<>(presenter.toChapterItems(tasks));
        return new ChapterListResponse(list);
    }
}
