/*
 * Loads a source's manga catalog as a paged list and supplies its header row and sort options. The
 * categoryFilterEnabled flag chooses between two query paths and between two stored sort fields,
 * latestSortBy and mangaSortBy, which getSortOptions, getSortBy, onResult and createAdItem read or
 * write. fetchSource opens a cursor Observable from the manga database and maps each cursor
 * through a mapper object. The static mapAuthorCursor and mapMangaCursor wrap a cursor in a
 * CursorPagedList, which turns rows into MangaListItem2 through the nested row mappers.
 */
package zalsavel;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SourceMangaListLoader extends AdListBuilder implements DialogCallbacks.IntCallback {
    /**
     * Used by the static mappers here and in FilteredMangaListLoader; its rows carry an author but
     * never category ids.
     */
    public AuthorCursorMapper authorMapper = new AuthorCursorMapper();
    public MangaCursorMapper mangaMapper = new MangaCursorMapper();
    /**
     * Both sort fields start from saved preferences when the loader is built; after that, only
     * onResult changes them.
     */
    protected int mangaSortBy = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
    protected int latestSortBy = CategoryFilterManager.getInstance().prefs.getInt("latest-sort-by");
    /**
     * Defaults to false, so a new loader uses the mangaSortBy path until
     * setCategoryFilterEnabled(true) is called.
     */
    protected boolean categoryFilterEnabled;

    public static final class AuthorCursorMapper implements CursorPagedList.RowMapper {
        private int sourceIdColumn;
        private int idColumn;
        private int nameColumn;
        private int authorColumn;

        private AuthorCursorMapper() {
        }

        /**
         * Reads the indexes cached by bindColumns, so bindColumns must run on this cursor first.
         * _id goes to setTotal and source_id to setPosition. categoryIds stays null, which makes
         * getLabelAt show the author.
         */
        @Override
        public final Object mapRow(Cursor cursor) {
            MangaListItem2 item = new MangaListItem2();
            item.setTotal(cursor.getInt(this.idColumn));
            item.setPosition(cursor.getInt(this.sourceIdColumn));
            item.setLabel(cursor.getString(this.nameColumn));
            item.author = cursor.getString(this.authorColumn);
            return item;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            // getColumnIndex gives -1 for a column the query lacks, so the cursor must contain all
            // four columns for mapRow to read valid indexes.
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.authorColumn = cursor.getColumnIndex("author");
        }
    }

    public static final class MangaCursorMapper implements CursorPagedList.RowMapper {
        private int cidsColumn;
        private int idColumn;
        private int nameColumn;
        private int sourceIdColumn;
        private int timeColumn;

        private MangaCursorMapper() {
        }

        @Override
        public final Object mapRow(Cursor cursor) {
            MangaListItem2 item = new MangaListItem2();
            item.setTotal(cursor.getInt(this.idColumn));
            item.setPosition(cursor.getInt(this.sourceIdColumn));
            item.setLabel(cursor.getString(this.nameColumn));
            // name holds relative date text built from the time column, not a title; the label
            // comes from the name column.
            item.name = RelativeDateFormatter.formatRelativeDate(AppComponentHolder.instance.appComponent.getContext(), cursor.getLong(this.timeColumn));
            String cids = cursor.getString(this.cidsColumn);
            // Example: cids "3,7,12" gives categoryIds {3, 7, 12}, while null or empty gives null.
            // Each part must parse as an integer, so a part such as " 7" with a space makes
            // Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(cids)) {
                String[] cidstring = cids.split(",");
                item.categoryIds = new int[cidstring.length];
                for (int i = 0; i < cidstring.length; i++) {
                    item.categoryIds[i] = Integer.valueOf(cidstring[i]);
                }
            } else {
                item.categoryIds = null;
            }
            return item;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            // The query must supply time and cids in addition to the _id, source_id and name
            // columns.
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.timeColumn = cursor.getColumnIndex("time");
            this.cidsColumn = cursor.getColumnIndex("cids");
        }
    }

    public static final class MangaListItem2 extends BaseMangaRow {
        String name;
        String author;
        int[] categoryIds;

        @Override
        public final String getLabelAt(int col) {
            // Column 1 shows the date text when categoryIds is set and the author otherwise.
            // Column 0 shows the category count only when both ids and date text exist; for
            // example, ids {3, 7, 12} give "3". Any other column gives null.
            if (col == 1) {
                return this.categoryIds != null ? this.name : this.author;
            } else {
                if (col == 0 && this.categoryIds != null && this.name != null) {
                    return Integer.toString(this.categoryIds.length);
                }
                return null;
            }
        }
    }

    /**
     * The handler argument is not used; the parent receives null.
     */
    public SourceMangaListLoader(PresenterContract.PresenterView<PresenterContract.Presenter> sidebarInstances, NativeAdHandler handler) {
        super(sidebarInstances, null);
    }

    /**
     * Changing the flag also changes which sort field getSortBy, onResult and createAdItem use,
     * and which query the next fetchSource opens.
     */
    public final void setCategoryFilterEnabled(boolean enabled) {
        this.categoryFilterEnabled = enabled;
    }

    public final boolean isCategoryFilterEnabled() {
        return this.categoryFilterEnabled;
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // Both branches read the same source id and the category counts with blacklisted
        // categories removed. They differ in the query method, the sort field and the mapper
        // class.
        if (this.categoryFilterEnabled) {
            MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            CategoryFilterManager preferences = CategoryFilterManager.getInstance();
            Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
            CategoryFilterManager.getInstance();
            Observable cursors = mangaDb.openCategoryCursor(sourceId, categories, CategoryFilterManager.getSortOrder(), this.latestSortBy, null);
            CursorToListMapper mapper = new CursorToListMapper(this);
            // The mapper is checked for null before the cursor source is wrapped.
            // Apply the global assembly hook when one is installed
            Observable result = cursors.map(mapper);
            return result;
        }
        MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        CategoryFilterManager preferences = CategoryFilterManager.getInstance();
        Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
        CategoryFilterManager.getInstance();
        // The first trailing null is the title slot that FilteredMangaListLoader fills from its
        // view.
        Observable cursors = mangaDb.openCategoryCursorWithFilter(sourceId, categories, CategoryFilterManager.getSortOrder(), this.mangaSortBy, null, null);
        CursorResultMapper mapper = new CursorResultMapper(this);
        Observable result = cursors.map(mapper);
        return result;
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> list) {
        return null;
    }

    @Override
    public final ItemDescriptor createAdItem(int totalCount) {
        // The sort label maps 1 to Name, 0 to Rank, 2 to Latest Update and any other value to an
        // empty string. It uses latestSortBy when the filter is on and mangaSortBy otherwise.
        // Example: with the filter off, mangaSortBy 0 and totalCount 42, the item gets the
        // manga-count text for 42 and the sort prefix with the Rank label.
        ItemDescriptor itemDescriptor = new ItemDescriptor(this, 0, getView().getString(R.string.common_number_of_manga, Integer.valueOf(totalCount)), null, getView().getString(R.string.sort_by_prefix, this.categoryFilterEnabled ? this.latestSortBy == 1 ? getView().getString(R.string.sort_by_Name) : this.latestSortBy == 0 ? getView().getString(R.string.sort_by_Rank) : this.latestSortBy == 2 ? getView().getString(R.string.sort_by_Latest_Update) : "" : this.mangaSortBy == 1 ? getView().getString(R.string.sort_by_Name) : this.mangaSortBy == 0 ? getView().getString(R.string.sort_by_Rank) : this.mangaSortBy == 2 ? getView().getString(R.string.sort_by_Latest_Update) : ""));
        return itemDescriptor;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> list, List<ItemWrapper> list2, PagingParams params, SingleItemList.SingleItem pagingRequestConfig, int i) {
        // The int parameter is passed third, before params and pagingRequestConfig.
        return PagedSourceFactory.create(list, list2, i, params, pagingRequestConfig);
    }

    public final Collection<Integer> getSortOptions() {
        // Codes match createAdItem's labels: Name (1), Rank (0), then Latest Update (2), which is
        // offered only with the filter on.
        if (this.categoryFilterEnabled) {
            return Arrays.asList(1, 0, 2);
        }
        return Arrays.asList(1, 0);
    }

    public final int getSortBy() {
        if (this.categoryFilterEnabled) {
            return this.latestSortBy;
        }
        return this.mangaSortBy;
    }

    @Override
    public final void onResult(int i) {
        // The chosen code goes only to the field for the current mode, so the other mode keeps its
        // own choice; nothing here writes it to preferences.
        if (this.categoryFilterEnabled) {
            this.latestSortBy = i;
        } else {
            this.mangaSortBy = i;
        }
    }

    @Override
    public final DisplayConfig getNativeAd() {
        return null;
    }

    /**
     * Wraps the cursor with authorMapper and returns a null response for a null cursor, after an
     * optional filter log for one source.
     */
    static ChapterListResponse mapAuthorCursor(SourceMangaListLoader loader, Cursor cursor) {
        ChapterListResponse result;
        if (cursor == null) {
            result = null;
        } else {
            // For source 71, pass the active category filter and up to 200 matched ids on
            if (CategoryFilterManager.getInstance().prefs.getInt("manga-source") == 71) {
                CategoryFilterManager preferences = CategoryFilterManager.getInstance();
                Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
                List<String> filters = new ArrayList<>();
                for (Map.Entry<SourceCategoryMap, Integer> entry : categories.entrySet()) {
                    // A value of -1 adds the name with a NOT prefix, 1 adds it plainly, and any
                    // other value is skipped. Example: Action=1, Horror=-1, Comedy=0 gives "Action
                    // AND NOT Horror", in the map's iteration order.
                    if (entry.getValue().intValue() == -1) {
                        filters.add(new StringBuilder("NOT ").append(entry.getKey().getCategoryName()).toString());
                        continue;
                    }
                    if (entry.getValue().intValue() == 1) {
                        filters.add(entry.getKey().getCategoryName());
                    }
                }
                // Nothing is logged when no category is included or excluded.
                if (filters.size() != 0) {
                    String filter = TextUtils.join(" AND ", filters);
                    List<String> oids = new ArrayList<>();
                    cursor.moveToFirst();
                    // Collects oid values from the first row onward until the cursor ends or 200
                    // have been taken.
                    while (!cursor.isAfterLast() && oids.size() != 200) {
                        oids.add(cursor.getString(cursor.getColumnIndex("oid")));
                        cursor.moveToNext();
                    }
                    // Leaves the cursor on its first row again before it is wrapped into the paged
                    // list.
                    cursor.moveToFirst();
                    // The sort name is "name" when mangaSortBy is 1 and "rank" for any other
                    // value; latestSortBy is not consulted.
                    AnalyticsLogger.logCatalogFilter(oids, filter, loader.mangaSortBy == 1 ? "name" : "rank");
                }
            }
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.authorMapper, loader.reloader);
            result = new ChapterListResponse(pagedList);
        }
        return result;
    }

    /**
     * Same as mapAuthorCursor without the logging step, but using mangaMapper.
     */
    static ChapterListResponse mapMangaCursor(SourceMangaListLoader loader, Cursor cursor) {
        ChapterListResponse result;
        if (cursor == null) {
            result = null;
        } else {
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.mangaMapper, loader.reloader);
            result = new ChapterListResponse(pagedList);
        }
        return result;
    }
}
