/*
 * Builds the download slot list from three repository streams and pushes the outcome into the
 * view. createLoader joins the latest version, the pending pack count and all downloaded mangas
 * with combineLatest; SlotPageCombiner then calls combineResults on them. Results go to loadSlots
 * and errors go to handleLoadError. A new combined value is emitted whenever any of the three
 * sources emits, once each has emitted at least once.
 */
package zalsavel;

import android.databinding.ObservableField;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.ArrayList;
import java.util.List;

public final class DownloadSlotLoader extends DownloadListPresenter {
    @Override
    public final Disposable createLoader(boolean refresh) {
        if (refresh) {
            setVisibilities(true, false, false, false);
        }

        // Combine the slot range with all downloads.
        Observable combined = Observable.combineLatest(downloadRepository.getLatestVersion(), downloadRepository.countPendingPacks(),
                ((BaseViewModel) this).downloadRepository.getAllDownloadedMangas(), SlotPageCombiner.INSTANCE);
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(combined))
                .subscribe(new DownloadSlotResultConsumer(this), new DownloadSlotErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static DownloadItemList combineResults(Integer start, Integer end, List list) {
        DownloadItemList result;
        // A null or empty download list gives a result whose two parts are both null; no grouping
        // or header is built.
        if (list == null || list.size() == 0) {
            result = new DownloadItemList(null, null);
        } else {
            // blockingFirst runs the grouping synchronously on the calling thread. The returned
            // list must accept the add at index 0 below.
            List rows = (List) Observable.fromCallable(new SourceGroupCallable(list)).blockingFirst();
            // The header range is taken from the first two combined values, so for example 3 and 9
            // give IntRange(3, 9).
            DownloadHeader header = new DownloadHeader(true, 7, new IntRange(start.intValue(), end.intValue()));
            // If grouping yields no rows, the header stands alone over a fresh list and carries
            // the download count itself; for example, 4 downloads give itemCount 4.
            if (rows == null || rows.size() == 0) {
                rows = new ArrayList<>();
                header.itemCount = list.size();
            }
            // The section header always comes first.
            rows.add(0, header);
            result = new DownloadItemList(list, rows);
        }
        return result;
    }

    static void loadSlots(DownloadSlotLoader loader, DownloadItemList items) {
        // Only a non-empty result switches to the content view. Otherwise the data source shows
        // its empty view and the visibilities are left unchanged.
        if (items != null && items.items.size() != 0) {
            loader.setVisibilities(false, false, false, true);
            loader.dataSource.showItems(items);
        } else {
            loader.dataSource.showEmptyView();
        }
    }

    static void handleLoadError(DownloadSlotLoader loader, Throwable e) {
        loader.setVisibilities(false, true, false, false);
        LOG.error(e, "loadData");
        ObservableField loadError = loader.errorThrowable;
        loadError.set(e);
    }
}
