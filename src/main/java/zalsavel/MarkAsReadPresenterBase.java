/*
 * Chapter presenter whose markChaptersRead only calls dataManager.updateChapters for the manga,
 * runs it through the computation transformer, and reports the read flag and id count to the view.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Collection;

public class MarkAsReadPresenterBase extends ChapterListPresenterBase
{
    public MarkAsReadPresenterBase(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    public void markChaptersRead(Collection<Integer> latestChapterIds, boolean read) {
        Observable source1 = dataManager.updateChapters(mangaId, latestChapterIds, read);
        @SuppressWarnings("unchecked")
        Observable observable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(source1));
        addDisposable(observable.subscribe(new BaseMarkAsReadSuccessConsumer(this, read, latestChapterIds), new BaseMarkAsReadErrorConsumer(this, read, latestChapterIds), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
