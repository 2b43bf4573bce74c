/*
 * Loads the downloaded mangas that match the fragment's name for a search screen and switches
 * among four visibility states. createLoader asks the repository, maps the result through
 * DownloadIdMapper, applies the shared computation transformer and subscribes with
 * SearchResultConsumer and SearchErrorConsumer. Those consumers call back into onItemsLoaded and
 * onLoadError. buildItemList turns a raw list into a DownloadItemList whose sections begin with a
 * header that spans every item.
 */
package zalsavel;

import android.databinding.ObservableField;
import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;

public class DownloadSearchFragment2 extends BaseViewModel {

    @Override
    public final int getLayoutId() {
        return R.layout.v3_empty_search_default;
    }

    @Override
    public Disposable createLoader(boolean loading) {
        // Only a fresh load shows the loading state; a reload keeps the current view until results
        // or an error arrive.
        if (loading) {
            setVisibilities(true, false, false, false);
        }
        Observable dataObservable = downloadRepository.getDownloadedMangas(getName());
        DownloadIdMapper mapper = DownloadIdMapper.INSTANCE;
        // Let an installed assembly hook wrap the mapped source
        Observable assembled = dataObservable.map(mapper);
        // The transformer is checked for null first, so a missing one fails at once with "composer
        // is null". The caller owns the returned Disposable and must dispose it to stop callbacks.
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(assembled))
                .subscribe(new SearchResultConsumer(this), new SearchErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static DownloadItemList buildItemList(List list) {
        DownloadItemList itemList;
        if (list != null && list.size() != 0) {
            // blockingFirst runs the grouping synchronously and blocks the calling thread until
            // SourceGroupCallable finishes.
            List sections = (List) Observable.fromCallable(new SourceGroupCallable(list)).blockingFirst();
            // Always start with a header section covering all items
            if (sections == null || sections.isEmpty()) {
                // A null or empty grouping result gets a new list so that the header can still be
                // prepended; only on this path is itemCount set explicitly.
                sections = new ArrayList<>();
                DownloadHeader section = new DownloadHeader(true, 1, list.size());
                section.itemCount = list.size();
                sections.add(0, section);
            } else {
                sections.add(0, new DownloadHeader(true, 1, list.size()));
            }
            itemList = new DownloadItemList(list, sections);
        } else {
            // Null or empty input gives a list with null items and null sections, not an empty
            // list.
            itemList = new DownloadItemList(null, null);
        }
        return itemList;
    }

    static void onItemsLoaded(DownloadSearchFragment2 fragment, DownloadItemList itemList) {
        // For example, three items select the fourth visibility slot and are handed to dataSource.
        // Zero items, or a null list, select the third slot instead.
        if (itemList != null && itemList.items.size() != 0) {
            fragment.setVisibilities(false, false, false, true);
            fragment.dataSource.showItems(itemList);
        } else {
            fragment.setVisibilities(false, false, true, false);
        }
    }

    static void onLoadError(DownloadSearchFragment2 fragment, Throwable error) {
        // The throwable is stored before the error state, the second slot, becomes visible, so
        // bound views can read it.
        ObservableField errorField = fragment.errorThrowable;
        errorField.set(error);
        LOG.error(error, "load download for searching");
        fragment.setVisibilities(false, true, false, false);
    }
}
