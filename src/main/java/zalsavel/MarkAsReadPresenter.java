package zalsavel;

import java.util.Collection;

public final class MarkAsReadPresenter extends MarkAsReadPresenterBase
{

    MangaDatabase readStatusStore;

    public MarkAsReadPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view)
    {
        super(view);
        // Store that MarkAsReadCallable writes to.
        readStatusStore = AppComponentHolder.instance.appInjector.dataStores().mangaDatabase;
    }

    /**
     * Selection comes from loadChapterIds instead of the base getChapterIds; parseChapters marks
     * items whose id is in it.
     */
    @Override
    public final Observable2<Collection<Integer>> loadSelectedChapterIds()
    {
        return dataManager.loadChapterIds(mangaId);
    }

    @Override
    public final void markChaptersRead(Collection<Integer> latestChapterIds, boolean read) {
        // Both result consumers report latestChapterIds.size(), the count requested, whatever the
        // update actually touches.
        Observable2 source1 = dataManager.updateChapters(mangaId, latestChapterIds, read)
                .flatMap(new DownloadChapterCollectionMapper(this, latestChapterIds, read), false, Integer.MAX_VALUE, Observable2.bufferSize());
        @SuppressWarnings("unchecked")
        Observable2 observable = Observable2.wrap(ccr.ˋ(RxTransformers.getComputationTransformer(), "composer is null").apply(source1));
        addDisposable(observable.subscribe(new MarkAsReadSuccessConsumer(this, read, latestChapterIds), new MarkAsReadErrorConsumer(this, read, latestChapterIds), ccl.ˋ, ccl.ˋ()));
    }

    // Follows each chapter update with the write of the read state
    static ObservableSource2 createMarkReadSource(MarkAsReadPresenter presenter, Collection chapterIds, boolean markRead, Boolean result)
    {
        return Observable2.fromCallable(new MarkAsReadCallable(presenter, markRead, chapterIds));
    }
}
