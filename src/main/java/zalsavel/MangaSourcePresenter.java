/*
 * Lists the manga of the current source from a filtered, sorted category cursor and builds the
 * section counts and header shown above them. fetchSource and fetchExtras each open the same query
 * from the "manga-source" and "manga-sort-by" settings and the category filter. fetchSource wraps
 * its cursor in a CursorPagedList read through columnMapper, while fetchExtras reduces its cursor
 * to counts via loadItems. CursorSourceMapper stores in sourceId the source each page list was
 * built for, and onSourceChange compares that with the setting to decide whether to clear and
 * reload. onResult writes the sort key that the next fetch, loadItems and createAdItem read.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the manga of the selected source, filtered and sorted by the user's settings.
 */
public final class MangaSourcePresenter extends BaseForcedUsedPresenter implements DialogCallbacks.IntCallback {
    /**
     * One mapper instance is shared by every CursorPagedList that fetchSource creates; each
     * bindColumns call overwrites its column indexes for the cursor it is given.
     */
    CursorColumnMapper columnMapper = new CursorColumnMapper((byte) 0);
    // Source the current cursor was loaded for.
    int sourceId;

    public MangaSourcePresenter(PresenterContract.PresenterView<PresenterContract.Presenter> presenterView, NativeAdHandler adHandler) {
        super(presenterView, adHandler);
    }

    /**
     * Backs openManga in the base class. total carries the manga id and position the value passed
     * in, matching how CursorColumnMapper fills rows from _id and source_id.
     */
    @Override
    public final MangaItem2 createItem(int total, int position) {
        MangaRowItem item = new MangaRowItem();
        item.setPosition(position);
        item.setTotal(total);
        return item;
    }

    @Override
    public final void start() {
        // Sticky subscription means the last SourceChangedEvent is delivered as soon as this
        // registers; it pairs with the unregister in onDestroy.
        super.start();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, so sticky events stop reaching this presenter before
        // its teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // The source and sort settings are read at call time, so a sort chosen through onResult
        // applies on the next fetch.
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        int currentSource = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
        Map<SourceCategoryMap, Integer> categories = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);
        CategoryFilterManager.getInstance();
        Observable cursors = database.openCategoryCursorWithFilter(
                currentSource,
                categories,
                CategoryFilterManager.getSortOrder(),
                CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"), null, null);
        // While mapping, CursorSourceMapper also copies the current source into sourceId for
        // onSourceChange to compare against.
        CursorSourceMapper mapper = new CursorSourceMapper(this);
        return cursors.map(mapper);
    }

    /**
     * Runs the same query as fetchSource but reduces the cursor to section entries instead of
     * rows.
     */
    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> slots) {
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        int currentSource = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
        Map<SourceCategoryMap, Integer> categories = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);
        CategoryFilterManager.getInstance();
        Observable cursors = database.openCategoryCursorWithFilter(
                currentSource,
                categories,
                CategoryFilterManager.getSortOrder(),
                CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"), null, null);
        CursorListMapper mapper = CursorListMapper.INSTANCE;
        // retry resubscribes upstream whenever the error is an IllegalStateException, up to
        // Long.MAX_VALUE times; any other error goes to the subscriber.
        return cursors.map(mapper)
                .retry(Long.MAX_VALUE, IllegalStateFilter.INSTANCE);
    }

    /**
     * Turns a cursor into section entries for the current sort and closes the cursor in the
     * finally block, so the caller hands over ownership. A null or empty cursor, or a sort key
     * other than 0 or 1, yields an empty list. An exception still closes the cursor before it
     * propagates.
     */
    static List loadItems(Cursor cursor) throws Exception {
        List<ItemWrapper> list = null;
        try {
            // Creates the shared DefaultInstanceHolder if none is set yet, before any cursor work.
            if (DefaultInstanceHolder.instance == null) {
                DefaultInstanceHolder.instance = new DefaultInstanceHolder();
            }
            int sortBy = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
            if (!(cursor == null || cursor.getCount() == 0)) {
                switch (sortBy) {
                    case 1:
                        // For sort key 1 (name), the entries come from AlphabetIndexBuilder over
                        // the name column.
                        list = AlphabetIndexBuilder.buildAlphabetIndex(cursor, "name");
                        break;
                    case 0:
                        if (!(cursor == null || cursor.getCount() == 0)) {
                            list = new ArrayList<>();
                            // For sort key 0 (rank), ranks are grouped by thousands. Example:
                            // ranks 250, 999, 1500 and 12000 give buckets 0, 0, 1 and 12, and 12
                            // is capped to 9, so counts[0]=2, counts[1]=1 and counts[9]=1.
                            int rankIndex = cursor.getColumnIndex("rank");
                            int size = cursor.getCount();

                            // number of manga per thousand ranks, everything from 9k up in the last slot
                            int counts[] = new int[10];

                            for (int i = 0; i < size; ++i) {
                                cursor.moveToPosition(i);
                                int ranking = cursor.getInt(rankIndex) / 1000;
                                counts[Math.min(ranking, 9)]++;
                            }
                            // Only non-empty buckets become entries. Bucket 0 is labelled "1 - 1k"
                            // and bucket i is labelled i followed by k, so the example yields (2,
                            // "1 - 1k"), (1, "1k") and (1, "9k").
                            for (int i = 0; i < 10; ++i) {
                                if (counts[i] > 0) {
                                    list.add(new ItemWrapper(counts[i],
                                            i > 0 ? i + "k" : "1 - 1k"));
                                }
                            }
                        }
                        break;
                }
            }
            // Covers sorts without sections, such as 2, so a normal return never gives null.
            if (list == null) {
                list = new ArrayList<>();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public final ItemDescriptor createAdItem(int total) {
        // Maps the sort key to a label resource: 1 for name, 0 for rank, 2 for latest update. Any
        // other key leaves sortId at 0, and the header shows an empty sort label. The count line
        // formats total with common_number_of_manga.
        int sortBy = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
        int sortId = 0;
        if (sortBy == 1) {
            sortId = R.string.sort_by_Name;
        } else if (sortBy == 0) {
            sortId = R.string.sort_by_Rank;
        } else if (sortBy == 2) {
            sortId = R.string.sort_by_Latest_Update;
        }
        // header
        return new ItemDescriptor(this, 0,
                getView().getString(R.string.common_number_of_manga, total),
                null,
                getView().getString(R.string.sort_by_prefix, sortId != 0 ? getView().getString(sortId) : ""));
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> slots,
                                                          List<ItemWrapper> extras,
                                                          PagingParams pagingParams,
                                                          SingleItemList.SingleItem cursorProvider,
                                                          int headerSpanSize) {
        // The argument order differs from this method's: headerSpanSize is passed before
        // pagingParams.
        return PagedSourceFactory.create(slots, extras, headerSpanSize, pagingParams, cursorProvider);
    }

    @Override
    public final DisplayConfig getNativeAd() {
        // Reads the "server-ads-config" object as AdPlacements and returns the discoverAll
        // position of its catalog native ad settings.
        AdPlacements placements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
        return placements.catalogNativeAd.positions.discoverAll;
    }

    @Override
    public final void onResult(int result) {
        // Saves the dialog choice as the sort key that fetchSource, loadItems and createAdItem
        // read.
        CategoryFilterManager.getInstance().prefs.putInt("manga-sort-by", result);
    }

    @Subscribe(sticky = true)
    public final void onSourceChange(SourceChangedEvent event) {
        // sourceId stays 0 until CursorSourceMapper first runs, so a sticky event delivered at
        // registration triggers a reload unless the stored source is 0. When the source is
        // unchanged, nothing happens.
        if (sourceId != CategoryFilterManager.getInstance().prefs.getInt("manga-source")) {
            // The shown data is emptied before load(true) starts over for the new source.
            getView().appendData(AdapterContext.empty());
            super.load(true);
        }
    }

    /**
     * Row model for this list; getLabelAt returns author for index 1 and null for every other
     * index.
     */
    public static final class MangaRowItem extends BaseMangaRow {
        String author;
        int status;

        public MangaRowItem() {
        }

        @Override
        public final String getLabelAt(int index) {
            if (index == 1) {
                return author;
            }
            return null;
        }
    }

    /**
     * bindColumns must run on a cursor before mapRow reads from it, so the indexes match that
     * cursor's columns. Until then every index is 0.
     */
    static final class CursorColumnMapper implements CursorPagedList.RowMapper {
        private int statusColumn;
        private int authorColumn;
        private int nameColumn;
        private int sourceIdColumn;
        private int idColumn;

        private CursorColumnMapper() {
        }

        CursorColumnMapper(byte b) {
            this();
        }

        @Override
        public final Object mapRow(Cursor cursor) {
            MangaRowItem item = new MangaRowItem();
            // A null or closed cursor gives an item with default values instead of throwing.
            // Otherwise _id goes to total, source_id to position and name to label, along with
            // status and author.
            if (cursor != null && !cursor.isClosed()) {
                item.setTotal(cursor.getInt(idColumn));
                item.setPosition(cursor.getInt(sourceIdColumn));
                item.setLabel(cursor.getString(nameColumn));
                item.status = cursor.getInt(statusColumn);
                item.author = cursor.getString(authorColumn);
            }
            return item;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            // getColumnIndex returns -1 for a column the cursor lacks, and the indexes are kept
            // exactly as returned.
            idColumn = cursor.getColumnIndex("_id");
            sourceIdColumn = cursor.getColumnIndex("source_id");
            nameColumn = cursor.getColumnIndex("name");
            authorColumn = cursor.getColumnIndex("author");
            statusColumn = cursor.getColumnIndex("status");
        }
    }
}
