/*
 * Presenter for the download edit screen. createLoader fetches downloaded mangas for getName(),
 * maps them to a DownloadItemList through ListToSelectionMapper and the computation transformer,
 * and routes the result to LoadSuccessConsumer or LoadFailureConsumer. deleteItems runs
 * DownloadManager.deleteMangas the same way and registers its subscription with addSubscription.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import java.util.List;

public class DownloadEditPresenter2 extends DownloadSearchFragment2 {
    public final void deleteItems(List<Integer> ids) {
        final Observable async = Observable.fromCallable(() -> DownloadManager.deleteMangas(useCase, ids)).compose(RxTransformers.getComputationTransformer());
        Disposable subscription =
               async.subscribe(DeleteSelectionConsumer.INSTANCE, new EditErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        addSubscription(subscription);
    }
    //region Override superclass
    @Override
    public void onDownloadDeleteEvent(IntegerListBox event){
        ((DownloadEditView)dataSource).setLoading(true);
    }
    /**
     * The Disposable returned here is not registered, so the caller must keep it and dispose of
     * it.
     */
    @Override
    public Disposable createLoader(boolean showProgress) {
        if(showProgress) {
            setVisibilities(true, false, false, false);
        }
        Observable<DownloadItemList> async = downloadRepository.getDownloadedMangas(getName()).map(ListToSelectionMapper.INSTANCE).compose(RxTransformers.getComputationTransformer());
        Disposable subscription = async.subscribe(new LoadSuccessConsumer(this), new LoadFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        return subscription;
    }
    //endregion
}
