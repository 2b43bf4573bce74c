/*
 * Loads a manga's downloaded chapters for a deletion list and deletes a chosen set of them off the
 * caller's thread. fetchSource maps repository tasks to rows through DeleteChapterListMapper and
 * toChapterItems. deleteChapters reports back through DeleteChapterSuccessConsumer or
 * DeleteChapterErrorConsumer, both given the same id collection so the view can show the count.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("Convert2MethodRef")
public final class DeleteChapterListPresenter extends ChapterListPresenterBase {

    public DeleteChapterListPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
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
        DeleteChapterListMapper mapper = new DeleteChapterListMapper(this);
        return source.map(mapper);
    }

    List<ChapterItem2> toChapterItems(List<DownloadTask2> tasks) {
        List<ChapterItem2> chapterItems = new ArrayList<>();
        // A null task list yields an empty list.
        if (tasks != null) {
            for (DownloadTask2 task : tasks) {
                chapterItems.add(new ChapterItem2(task, isAscending()));
            }
        }
        return chapterItems;
    }

    /**
     * Example: deleting ids {4, 9} runs MangaListCallable once, then calls onDeleteFinished(true,
     * 2) or onDeleteFinished(false, 2) on the view.
     */
    public final void deleteChapters(Collection<Integer> chapterIds) {
        // The callable receives a copy of the ids, while both consumers keep the caller's
        // collection for their counts.
        Observable observable = Observable.fromCallable(
                new MangaListCallable(
                        AppComponentHolder
                                .instance
                                .appInjector
                                .getDownloadManager(),
                        new ArrayList<>(chapterIds),
                        mangaId));
        // requireNonNull throws if the transformer is null; the subscription is registered through
        // addDisposable, and completion and subscribe callbacks are no-ops.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(new DeleteChapterSuccessConsumer(this, chapterIds), new DeleteChapterErrorConsumer(this, chapterIds),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
