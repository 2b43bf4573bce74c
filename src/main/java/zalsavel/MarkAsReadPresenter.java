/*
 * Chapter presenter that marks chapters read or unread. The result of dataManager.updateChapters
 * is flat-mapped through DownloadChapterCollectionMapper, and createMarkReadSource wraps
 * MarkAsReadCallable for the local write. The combined stream runs through the computation
 * transformer and reports to the view. Selected ids come from loadChapterIds rather than
 * getChapterIds.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Collection;

public final class MarkAsReadPresenter extends MarkAsReadPresenterBase
{

    MangaDatabase readStatusStore;

    public MarkAsReadPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view)
    {
        super(view);
        readStatusStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    }

    @Override
    public final Observable<Collection<Integer>> loadSelectedChapterIds()
    {
        return dataManager.loadChapterIds(mangaId);
    }

    @Override
    public final void markChaptersRead(Collection<Integer> latestChapterIds, boolean read) {
        Observable source1 = dataManager.updateChapters(mangaId, latestChapterIds, read)
                .flatMap(new DownloadChapterCollectionMapper(this, latestChapterIds, read), false, Integer.MAX_VALUE, Observable.bufferSize());
        @SuppressWarnings("unchecked")
        Observable observable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(source1));
        // The subscription is registered through addDisposable; its completion action and
        // on-subscribe consumer do nothing.
        addDisposable(observable.subscribe(new MarkAsReadSuccessConsumer(this, read, latestChapterIds), new MarkAsReadErrorConsumer(this, read, latestChapterIds), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    // Follows each chapter update with the write of the read state
    static ObservableSource createMarkReadSource(MarkAsReadPresenter presenter, Collection chapterIds, boolean markRead, Boolean result)
    {
        return Observable.fromCallable(new MarkAsReadCallable(presenter, markRead, chapterIds));
    }
}
