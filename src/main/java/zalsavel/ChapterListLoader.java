/*
 * Loads a manga's chapters from the download repository and turns each download task into a
 * chapter row. fetchSource maps the repository stream through ChapterListMapper, which calls back
 * into toChapterItems, so each row takes the isAscending value current when mapping runs.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;

public final class ChapterListLoader extends MarkAsReadPresenterBase {

    public ChapterListLoader(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public final boolean isSortAscendingPreference() {
        // The ascending-sort preference is always off for this list.
        return false;
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable source = AppComponentHolder.instance.appInjector.getDownloadRepository().getMangaChapters(mangaId);
        ChapterListMapper mapper = new ChapterListMapper(this);
        return source.map(mapper);
    }

    List<ChapterItem2> toChapterItems(List<DownloadTask2> tasks) {
        List<ChapterItem2> chapterItems = new ArrayList<>();
        // A null task list yields an empty list instead of failing.
        if (tasks != null) {
            for (DownloadTask2 task : tasks) {
                chapterItems.add(new ChapterItem2(task, isAscending()));
            }
        }
        return chapterItems;
    }
}
