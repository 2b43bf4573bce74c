/*
 * Presenter for the latest-updates list. fetchSource opens a category cursor for the current
 * source, categories and sort preferences, and maps it through CursorToItemMapper into a paged
 * list whose rows CursorColumnMapper turns into LatestUpdateItem objects. The header item shows
 * the manga count and the current sort, and onResult stores a new sort choice. sourceId holds the
 * source of the last load. A sticky SourceChangedEvent, received while registered between start
 * and onDestroy, clears the list and reloads only when the stored source preference differs from
 * it.
 */
package zalsavel;

import org.greenrobot.eventbus.EventBus;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public final class LatestUpdatePresenter extends BaseForcedUsedPresenter implements DialogCallbacks.IntCallback {
    /**
     * Written by fetchSource and by CursorToItemMapper on each cursor, then compared in
     * onSourceChange.
     */
    int sourceId;
    /**
     * One instance is shared by every CursorPagedList this presenter creates.
     */
    CursorColumnMapper cursorMapper = new CursorColumnMapper((byte) 0);

    public LatestUpdatePresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view,
                                 NativeAdHandler adHandler) {
        super(view, adHandler);
    }

    /**
     * Builds a LatestUpdateItem.
     */
    @Override public final MangaItem2 createItem(int id, int flag) {
        // Stores id via setTotal and flag via setPosition, the same setters mapRow fills from the
        // _id and source_id columns.
        BaseMangaRow mangaItem = new LatestUpdateItem();
        mangaItem.setTotal(id);
        mangaItem.setPosition(flag);
        return mangaItem;
    }

    @Override public final void start() {
        super.start();
        // Registered after the base start. The subscription is sticky, so the last posted
        // SourceChangedEvent is delivered right away.
        EventBus.getDefault().register(this);
    }

    @Override public final void onDestroy() {
        // Unregistered before the base teardown, so no event is delivered during or after it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public final ItemDescriptor createAdItem(int value) {
        // Sort preference 1 shows Name, 0 Rank and 2 Latest Update. Any other value leaves
        // titleRes at 0, and the prefix gets an empty string.
        int itemFlag = CategoryFilterManager.getInstance().prefs.getInt("latest-sort-by");
        int titleRes;
        if (itemFlag == 1) {
            titleRes = R.string.sort_by_Name;
        } else if (itemFlag == 0) {
            titleRes = R.string.sort_by_Rank;
        } else if (itemFlag == 2) {
            titleRes = R.string.sort_by_Latest_Update;
        } else {
            titleRes = 0;
        }
        // Example: value 120 with sort 2 gives the manga-count string for 120 and the sort prefix
        // filled with the Latest Update label.
        return new ItemDescriptor(this, 0,
                getView().getString(R.string.common_number_of_manga, value),
                null,
                getView().getString(R.string.sort_by_prefix, titleRes != 0 ? getView().getString(titleRes) : ""));
    }

    @Override public final Observable<ChapterListResponse> fetchSource() {
        MangaDatabase db = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        // Recorded before the query so onSourceChange can detect a later switch of source.
        this.sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        Map<SourceCategoryMap, Integer> doms = CategoryFilterManager.getInstance().filterBlacklistedCategories(null);
        CategoryFilterManager.getInstance();
        int order = CategoryFilterManager.getSortOrder();
        // The query takes the source, filtered categories, sort order and latest-sort-by
        // preference. The same preference also drives the header label in createAdItem.
        Observable cursors = db.openCategoryCursor(sourceId, doms, order,
                CategoryFilterManager.getInstance().prefs.getInt("latest-sort-by"), null);
        // Maps each cursor to a list response, then applies the assembly hook if one is set
        CursorToItemMapper mapper = new CursorToItemMapper(this);
        return cursors.map(mapper);
    }

    @Override public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> slots) {
        // This screen adds no extra rows: the slots are ignored and each subscription gets a new
        // empty list.
        return Observable.fromCallable(EmptyListSupplier.INSTANCE);
    }

    @Override public final Observable<AdapterContext> buildMasterList(List<SlotCollection> slots,
                                                                       List<ItemWrapper> wrappers,
                                                                       PagingParams params,
                                                                       SingleItemList.SingleItem item,
                                                                       int total) {
        // Delegates unchanged, except that total is passed ahead of params.
        return PagedSourceFactory.build(slots, wrappers, total, params, item);
    }

    @Override public final void onResult(int value) {
        // Only stores the choice; the new order takes effect on the next fetchSource and header
        // build.
        CategoryFilterManager.getInstance().prefs.putInt("latest-sort-by", value);
    }

    @Subscribe(sticky = true) public final void onSourceChange(SourceChangedEvent event) {
        // Compared with the source of the last load. Equal values, such as a sticky replay right
        // after start, change nothing.
        int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        if (this.sourceId != sourceId) {
            PresenterContract.PresenterView<PresenterContract.Presenter> view = getView();
            AdapterContext context = AdapterContext.empty();
            // An empty context clears the visible list before the forced reload.
            view.appendData(context);
            load(true);
        }
    }

    @Override public final DisplayConfig getNativeAd() {
        // Takes the latest-update ad positions of the catalog native ad entry of the
        // server-ads-config object.
        return ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class))
                .catalogNativeAd.positions.discoverLatest;
    }

    public static final class LatestUpdateItem extends BaseMangaRow {
        /**
         * Parsed from the comma-separated cids column; null when that column is empty.
         */
        int[] chapterIds;
        int status;
        String relativeTime;
        private String cachedSubtitle;

        /**
         * Index 1 gives the relative update time, index 0 the number of chapter ids as text, and
         * any other index null. For example, cids "5,7,9" yields "3", and no ids yields "0".
         */
        @Override public final String getLabelAt(int index) {
            if (index == 1) {
                return this.relativeTime;
            } else if (index == 0) {
                // Computed on first use and cached, so later changes to chapterIds are not
                // reflected.
                if (this.cachedSubtitle == null) {
                    if (this.chapterIds == null) {
                        this.cachedSubtitle = "0";
                    } else {
                        this.cachedSubtitle = Integer.toString(this.chapterIds.length);
                    }
                }
                return this.cachedSubtitle;
            } else {
                return null;
            }
        }
    }

    static final class CursorColumnMapper implements CursorPagedList.RowMapper {
        private int idColumn;
        private int sourceIdColumn;
        private int nameColumn;
        private int statusColumn;
        private int timeColumn;
        private int cidsColumn;

        private CursorColumnMapper() {
        }

        /**
         * The byte argument is unused; this only delegates to the private constructor.
         */
        CursorColumnMapper(byte b) {
            this();
        }

        /**
         * Reads at the column indexes saved by bindColumns, which must run on the same cursor
         * first.
         */
        @Override public final Object mapRow(Cursor cursor) {
            LatestUpdateItem item = new LatestUpdateItem();
            item.setTotal(cursor.getInt(this.idColumn));
            item.setPosition(cursor.getInt(this.sourceIdColumn));
            item.setLabel(cursor.getString(this.nameColumn));
            item.status = cursor.getInt(this.statusColumn);
            // Formatted relative to the moment of mapping, so the text stays as of then.
            item.relativeTime = RelativeDateFormatter.formatRelativeDate(
                    AppComponentHolder.instance.appComponent.getContext(), cursor.getLong(this.timeColumn));
            String cids = cursor.getString(this.cidsColumn);
            // Null or empty cids leave chapterIds null. Otherwise each comma-separated part is
            // parsed, and a part that is not a plain integer, such as " 7", throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(cids)) {
                String[] parts = cids.split(",");
                item.chapterIds = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    item.chapterIds[i] = Integer.valueOf(parts[i]).intValue();
                }
            } else {
                item.chapterIds = null;
            }
            return item;
        }

        @Override public final void bindColumns(Cursor cursor) {
            // getColumnIndex returns -1 for any column the cursor lacks.
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.statusColumn = cursor.getColumnIndex("status");
            this.timeColumn = cursor.getColumnIndex("time");
            this.cidsColumn = cursor.getColumnIndex("cids");
        }

    }
}
