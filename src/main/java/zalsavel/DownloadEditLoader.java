/*
 * Loads all downloaded mangas for the edit screen and drives the view state from the result.
 * createLoader flatMaps each repository list through mapToFavoriteStatus and applies the
 * computation transformer. It then sends values to FavoriteUpdateConsumer and errors to
 * handleLoadError, which stores the Throwable, switches to the second visibility flag and logs the
 * failure.
 */
package zalsavel;

import android.databinding.ObservableField;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.List;

public final class DownloadEditLoader extends DownloadEditPresenter2 {
    @Override
    public final Disposable createLoader(boolean refresh) {
        // Only a refresh resets visibilities to the first flag before loading. Otherwise the
        // current view stays until a result or error arrives.
        if (refresh) {
            setVisibilities(true, false, false, false);
        }

        // Map every emitted download list to its display rows.
        Observable rows = downloadRepository.getAllDownloadedMangas().flatMap(DownloadEditListMapper.INSTANCE,
                false, Integer.MAX_VALUE, Observable.bufferSize());
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(rows))
                .subscribe(new FavoriteUpdateConsumer(this), new DownloadEditErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static ObservableSource mapToFavoriteStatus(List list) {
        // zip pairs the list with what SourceGroupCallable computes from it, so each emission
        // carries both the raw list and its derived form to DownloadEditCombiner.
        return Observable.zip(Observable.just(list), Observable.fromCallable(new SourceGroupCallable(list)), DownloadEditCombiner.INSTANCE);
    }

    static void showItems(DownloadEditLoader loader, DownloadItemList items) {
        loader.setVisibilities(false, false, false, true);
        loader.dataSource.showItems(items);
    }

    static void handleLoadError(DownloadEditLoader loader, Throwable e) {
        ObservableField loadError = loader.errorThrowable;
        loadError.set(e);
        loader.setVisibilities(false, true, false, false);
        LOG.error(e, "load download for edit");
    }
}
