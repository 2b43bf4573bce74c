package zalsavel;

import java.util.Collection;

public class MarkAsReadPresenterBase extends ChapterListPresenterBase
{
    public MarkAsReadPresenterBase(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    /**
     * Only updates the chapter rows, with no follow-up step; both outcomes go to the view, which
     * must be a MarkAsReadChapterListFragment.
     */
    public void markChaptersRead(Collection<Integer> latestChapterIds, boolean read) {
        Observable2 source1 = dataManager.updateChapters(mangaId, latestChapterIds, read);
        @SuppressWarnings("unchecked")
        Observable2 observable = Observable2.wrap(ccr.ˋ(RxTransformers.getComputationTransformer(), "composer is null").apply(source1));
        addDisposable(observable.subscribe(new BaseMarkAsReadSuccessConsumer(this, read, latestChapterIds), new BaseMarkAsReadErrorConsumer(this, read, latestChapterIds), ccl.ˋ, ccl.ˋ()));
    }
}
