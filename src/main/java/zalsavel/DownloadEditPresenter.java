/*
 * Loads downloaded mangas for getName(), maps each emitted list through ListMapper2 on the
 * computation transformer, and sets the edit view's state from the result. The four
 * setVisibilities flags work as follows: the first is set while loading with progress, the second
 * on error, the third when the list is empty, and the fourth when items show. deleteSelected
 * removes a batch of ids and reports through the view model's consumers, and onSelectedDeleted and
 * onSelectedDeleteError drive the view's loading state.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

public final class DownloadEditPresenter extends FixedFlagsSection {
    /**
     * Deletes all the given ids in one DownloadManager call; the result and any error go to the view
     * model's handlers.
     */
    public final void deleteSelected(List<Integer> list) {
        Observable deletion = Observable.fromCallable(() -> DownloadManager.deleteMangas(useCase, list));
        // The transformer is checked for null before it is applied, and the resulting disposable
        // is registered through addSubscription rather than returned.
        addSubscription(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(deletion)).subscribe(new ViewModelBooleanConsumer(this), new ViewModelErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final Disposable createLoader(boolean showProgress) {
        // With showProgress false, the current visibility stays as it is until a result or error
        // arrives.
        if (showProgress) {
            setVisibilities(true, false, false, false);
        }
        Observable mangas = this.downloadRepository.getDownloadedMangas(getName());
        Observable itemLists = mangas.map(ListMapper2.INSTANCE);
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(itemLists)).subscribe(new ViewModelStatusConsumer(this), new ViewModelErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The delete result goes straight into the view's loading state; the cast requires dataSource
     * to be a DownloadEditView.
     */
    static void onSelectedDeleted(DownloadEditPresenter presenter, Boolean result) {
        ((DownloadEditView) presenter.dataSource).setLoading(result);
    }

    /**
     * On failure only the loading state is cleared; this method does not log the error.
     */
    static void onSelectedDeleteError(DownloadEditPresenter presenter, Throwable error) {
        ((DownloadEditView) presenter.dataSource).setLoading(false);
    }

    /**
     * Null or empty input yields an empty DownloadItemList; otherwise SourceGroupCallable computes
     * the headers, and blockingFirst holds the calling thread until it emits.
     */
    static DownloadItemList buildEditItemList(List list) {
        DownloadItemList downloadItemList;
        if (list != null && list.size() != 0) {
            List headers = (List) Observable.fromCallable(new SourceGroupCallable(list)).blockingFirst();
            downloadItemList = new DownloadItemList(list, headers);
        } else {
            downloadItemList = new DownloadItemList(null, null);
        }
        return downloadItemList;
    }

    static void onEditItemsLoaded(DownloadEditPresenter presenter, DownloadItemList downloadItemList) {
        // A null list or zero items switches to the empty state instead of showing an empty list.
        if (downloadItemList != null && downloadItemList.items.size() != 0) {
            presenter.setVisibilities(false, false, false, true);
            presenter.dataSource.showItems(downloadItemList);
        } else {
            presenter.setVisibilities(false, false, true, false);
        }
    }

    static void onEditLoadError(DownloadEditPresenter presenter, Throwable error) {
        // The error is stored only when it differs from the one already held, then the error state
        // is shown and the error is logged.
        if (error != presenter.errorThrowable.get()) {
            presenter.errorThrowable.set(error);
        }
        presenter.setVisibilities(false, true, false, false);
        LOG.error(error, "load empty download for editing");
    }
}
