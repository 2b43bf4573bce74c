/*
 * Supplies a manga list headed by a row that shows the count and the sort mode. The first fetch
 * loads updates from the repository and caches them through ListToResultMapper, and later fetches
 * re-emit that cache through SearchResultEmitter. onResult stores the chosen sort mode and either
 * sorts the cache in place or, for relevance, drops it so the next fetch reloads.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Collections;
import java.util.List;

public final class SortableMangaSource extends AdListBuilder implements DialogCallbacks.IntCallback {
    /**
     * 1 means name, 0 means rank and -1 means relevance. It starts at -1.
     */
    public int sortMode;
    /**
     * Passed unchanged to the repository query.
     */
    public List<Integer> sortedIndices;
    /**
     * Cached list. When it is null or empty, the next fetchSource queries the repository.
     */
    List<MangaInfoItem2> items;

    public SortableMangaSource(PresenterContract.PresenterView<PresenterContract.Presenter> v, NativeAdHandler handler) {
        super(v, handler);
        this.sortMode = -1;
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable observable;
        if (this.items == null || this.items.size() == 0) {
            Observable source = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository
                    .getMangaUpdates(this.sortedIndices, true, false);
            ListToResultMapper mapper = new ListToResultMapper(this);
            // apply the global assembly hook, if one is installed
            observable = source.map(mapper);
        } else {
            observable = Observable.create(new SearchResultEmitter(this));
        }
        return observable;
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> items) {
        return null;
    }

    @Override
    public final ItemDescriptor createAdItem(final int totalCount) {
        // An unknown sortMode leaves nameRes at 0, and the prefix is then formatted with an empty
        // string.
        int nameRes = 0;
        if (sortMode == 1) {
            nameRes = R.string.sort_by_Name;
        } else if (sortMode == 0) {
            nameRes = R.string.sort_by_Rank;
        } else if (sortMode == -1) {
            nameRes = R.string.sort_by_Relevance;
        }
        return new ItemDescriptor(this, 0,
                getView().getString(R.string.common_number_of_manga, totalCount),
                null,
                getView().getString(R.string.sort_by_prefix, (nameRes != 0 ? getView().getString(nameRes) : "")));
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> sources, List<ItemWrapper> extras, PagingParams pagingParams, SingleItemList.SingleItem callback, int rollId) {
        return PagedSourceFactory.build(sources, extras, rollId, pagingParams, callback);
    }

    @Override
    public final DisplayConfig getNativeAd() {
        // Reads the server ads config object and returns the manga-listing positions of its
        // catalog native ad.
        return ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-ads-config", AdPlacements.class)).catalogNativeAd.positions.mangaListing;
    }


    @Override
    public final void onResult(int sortOption) {
        this.sortMode = sortOption;
        // A null or empty cache is left as it is. sortMode is stored either way, so the header
        // label still changes.
        if (this.items != null && this.items.size() != 0) {
            if (sortOption == 1) {
                Collections.sort(this.items, NameComparator.INSTANCE);
            } else if (sortOption == 0) {
                Collections.sort(this.items, RankComparator.INSTANCE);
            } else if (sortOption == -1) {
                // Clearing and nulling the cache makes the next fetchSource reload from the
                // repository.
                this.items.clear();
                this.items = null;
            }
        }
    }


}
