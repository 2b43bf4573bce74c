package zalsavel;

import android.databinding.ObservableField;
import java.util.List;

public final class DownloadEditLoader extends DownloadEditPresenter2 {
    @Override
    public final Disposable2 createLoader(boolean refresh) {
        // A refresh resets the visibilities before the new load subscribes.
        if (refresh) {
            setVisibilities(true, false, false, false);
        }

        // Map every emitted download list to its display rows.
        Observable2 rows = downloadRepository.getAll().flatMap(DownloadEditListMapper.INSTANCE,
                false, Integer.MAX_VALUE, Observable2.bufferSize());
        // Work runs through the computation transformer. Each result goes to
        // FavoriteUpdateConsumer and errors go to handleLoadError.
        return Observable2.wrap(ObjectChecks.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(rows))
                .subscribe(new FavoriteUpdateConsumer(this), new DownloadEditErrorConsumer(this),
                        Functions2.EMPTY_ACTION, Functions2.emptyConsumer());
    }

    /**
     * Pairs the list itself with the rows built from it, and DownloadEditCombiner merges the two.
     */
    static ObservableSource2 mapToFavoriteStatus(List list) {
        return Observable2.combine(Observable2.just(list), Observable2.fromCallable(new DownloadRowsCallable(list)), DownloadEditCombiner.INSTANCE);
    }

    static void showItems(DownloadEditLoader loader, DownloadItemList items) {
        loader.setVisibilities(false, false, false, true);
        loader.view.showData(items);
    }

    static void handleLoadError(DownloadEditLoader loader, Throwable e) {
        ObservableField loadError = loader.loadError;
        // The same error instance is not notified again, but the error visibilities and the log
        // entry still happen every time.
        if (e != loadError.get()) {
            loadError.set(e);
        }
        loader.setVisibilities(false, true, false, false);
        logger.error(e, "load download for edit");
    }
}
