/*
 * Rx mapping function that converts a downloaded-task list into a ChapterListResponse by building
 * rows through the loader and wrapping them in a SlotList.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

@SuppressWarnings("unused")
final class ChapterListMapper implements Function<List<DownloadTask2>, ChapterListResponse> {

    @SuppressWarnings("unused")
    private final ChapterListLoader presenter;

    public ChapterListMapper(ChapterListLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public ChapterListResponse apply(List<DownloadTask2> tasks) {
        SlotList list = new SlotList<>(presenter.toChapterItems(tasks));
        return new ChapterListResponse(list);
    }
}
