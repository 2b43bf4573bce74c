/*
 * Presenter that supplies paged manga search results. fetchSource builds the main result,
 * fetchExtras loads a second item list from the same filtered category cursor, and getCachePolicy
 * builds the header item that describes which sources the search spans. With no query, only the
 * source list for the configured country is fetched and mapped to an empty response. With a query,
 * that list is zipped with a filtered category cursor, which is then wrapped in a CursorPagedList.
 * Both paths store whether more than one source exists in multipleSources, which getCachePolicy
 * reads later; the nested classes are thin RxJava adapters over the static helpers.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MangaSearchPager extends BasePresenter3 {

    /**
     * Source repository used both to list the sources for the configured country and to turn
     * stored source ids into a header title.
     */
    MangaSourceStore searchSource = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;

    /**
     * Shared by every CursorPagedList that createResponse builds, so all of them read rows through
     * the same cached column-index fields.
     */
    CursorRowMapper rowMapper = new CursorRowMapper();

    /**
     * Current search text; null or empty makes fetchSource skip the cursor and return an empty
     * response.
     */
    public String query = null;

    /**
     * Written inside the Rx mapping functions, which may run on another thread, and read by
     * getCachePolicy, hence volatile; it stays true until the first source list arrives.
     */
    volatile boolean multipleSources = true;

    public MangaSearchPager(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    /**
     * The field must be set before load(true), because fetchSource and fetchExtras read query at
     * the moment they build their streams.
     */
    public final void setQuery(String q) {
        query = q;
        super.load(true);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable countryIds;
        Observable result;
        String q = query;
        // Null or empty query: only the country's source list is needed, and SearchResultMapper
        // turns it into an empty response while still recording the source count.
        if ((q == null || "".equals(q) ? 1 : 0) != 0) {
            countryIds = searchSource.getSourcesByName(Workspace.getInstance().config.getString("app-country"));
            SearchResultMapper mapper = new SearchResultMapper(this);
            result = countryIds.map(mapper);
        } else {
            // Non-empty query: the cursor is filtered by the stored source id, the non-blacklisted
            // category counts, the sort order, the sort field and the query text.
            countryIds = searchSource.getSourcesByName(Workspace.getInstance().config.getString("app-country"));
            MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
            Map<SourceCategoryMap, Integer> categoriesWithCounts = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);
            CategoryFilterManager.getInstance();
            int sortOrder = CategoryFilterManager.getSortOrder();
            int sortTarget = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
            Observable cursor = database.openCategoryCursorWithFilter(sourceId, categoriesWithCounts, sortOrder, sortTarget, query, null);
            SearchLoadAction loadAction = new SearchLoadAction(this);
            // zip pairs each source list with a cursor; SearchLoadAction records the source count
            // and passes the cursor on, and MangaSearchMapper wraps it in a paged list.
            Observable combined = Observable.zip(countryIds, cursor, loadAction);
            MangaSearchMapper mapper = new MangaSearchMapper(this);
            result = combined.map(mapper);
        }
        return result;
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> items) {
        Observable result = null;
        // When items is null or empty no stream is built and null is returned.
        if ((items == null || items.size() == 0 ? 1 : 0) == 0) {
            MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            CategoryFilterManager filterManager = CategoryFilterManager.getInstance();
            Map<SourceCategoryMap, Integer> categoriesWithCounts = filterManager.filterBlacklistedCategories(filterManager.categoryCounts);
            CategoryFilterManager.getInstance();
            int sortOrder = CategoryFilterManager.getSortOrder();
            int sortTarget = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
            // Same filter arguments as the query path of fetchSource, but this cursor is read
            // whole into an item list instead of being paged.
            Observable cursor = database.openCategoryCursorWithFilter(sourceId, categoriesWithCounts, sortOrder, sortTarget, query, null);
            SourceMangaMapper sourceMangaMapper = SourceMangaMapper.INSTANCE;
            // Retries with no practical limit, but only for IllegalStateException; any other error
            // ends the stream.
            result = cursor.map(sourceMangaMapper)
                    .retry(Long.MAX_VALUE, RetryPredicate.INSTANCE);
        }
        return result;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> keys, List<ItemWrapper> items, PagingParams params, SingleItemList.SingleItem config, int spanSize) {
        return PagedSourceFactory.create(keys, items, spanSize, params, config);
    }

    @Override
    public final SingleItemList.SingleItem getCachePolicy(boolean loadInitial) {
        SearchFilterItem r = new SearchFilterItem(0, getView().getSpanSize(getView().getVersion()), 1);
        r.expanded = loadInitial;
        r.hidden = multipleSources;
        if (multipleSources) {
            String title;
            String arg;
            int[] ids;
            ids = SearchHistory.getInstance().getSourceIds();
            // With no stored source ids the title stays null, so the repository is not asked for
            // any names.
            if (ids == null || ids.length == 0) {
                title = null;
            } else {
                arg = AppComponentHolder.instance.appComponent.getContext().getString(R.string.manga_search_across_sources_other_sources);
                // blockingFirst holds the calling thread until the repository emits its first name
                // string, so this method can stall on that lookup.
                title = (String) searchSource.getSourceNames(ids, arg).blockingFirst();
            }
            r.selected = true;
            r.title = title;
        }

        // The item points to itself as its data payload.
        r.data = r;
        return r;
    }

    /**
     * Builds the item list through a lazily created, shared SourceCountBuilder, and uses an empty
     * list when the builder returns null. The finally block closes the cursor even when building
     * throws, so the cursor cannot be used after this call.
     */
    private static List readCursorList(Cursor cursor) throws Exception {
        List<ItemWrapper> items;
        try {
            if (SourceCountBuilder.instance == null) {
                SourceCountBuilder.instance = new SourceCountBuilder();
            }
            items = SourceCountBuilder.instance.buildSourceCount(AppComponentHolder.instance.appComponent.getContext(), cursor);
            if (items == null) {
                items = new ArrayList<>();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * A null list or a single source sets multipleSources to false, while a list of 2 sources sets
     * it to true; the response carries no slot collection.
     */
    static ChapterListResponse createEmptyResponse(MangaSearchPager pager, List sources) {
        pager.multipleSources = sources != null && sources.size() > 1;
        return new ChapterListResponse((SlotCollection) null);
    }

    /**
     * Does the same source-count bookkeeping as createEmptyResponse, then returns the cursor
     * unchanged for the next map step.
     */
    static Cursor combineSourcesWithCursor(MangaSearchPager pager, List sources, Cursor cursor) {
        pager.multipleSources = sources != null && sources.size() > 1;
        return cursor;
    }

    static ChapterListResponse createResponse(MangaSearchPager pager, Cursor cursor) {
        ChapterListResponse response;
        // A null cursor yields a null response; otherwise rows are mapped lazily with the shared
        // rowMapper, and the reloader field inherited from the base presenter is used as the
        // reload callback.
        if (cursor == null) {
            response = null;
        } else {
            CursorRowMapper mapper = pager.rowMapper;
            CursorPagedList.Reloader callback = pager.reloader;
            CursorPagedList list = new CursorPagedList<>(cursor, mapper, callback);
            response = new ChapterListResponse(list);
        }
        return response;
    }

    /**
     * Only IllegalStateException and its subclasses pass, which limits the retry in fetchExtras to
     * that family.
     */
    static boolean isRetryable(Throwable e) {
        return e instanceof IllegalStateException;
    }

    /**
     * Lets the checked Exception from readCursorList escape from an Rx Function without being
     * wrapped.
     */
    static List readItems(Cursor cursor) {
        try {
            return readCursorList(cursor);
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only lets this catch block end without
            // a return value.
            throw sneakyThrow(t);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original Throwable object is thrown
        // unchanged.
        throw (T) thrown;
    }

    /**
     * Maps cursor rows to MangaSearchItem using column indexes that bindColumns caches.
     * bindColumns must run on a cursor before mapRow reads it; until then every index is 0, so
     * every field reads the first column.
     */
    static final class CursorRowMapper implements CursorPagedList.RowMapper {

        private int idColumn;

        private int sourceIdColumn;

        private int nameColumn;

        private int authorColumn;

        @Override
        public final Object mapRow(Cursor cursor) {
            MangaSearchItem item = new MangaSearchItem();
            // The id goes into total and source_id into position, the same way MangaInfoItem2 maps
            // a Manga's id and source id.
            item.setTotal(cursor.getInt(this.idColumn));
            item.setPosition(cursor.getInt(this.sourceIdColumn));
            item.setLabel(cursor.getString(this.nameColumn));
            item.author = cursor.getString(this.authorColumn);
            return item;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            // getColumnIndex returns -1 for a column that the cursor lacks.
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.authorColumn = cursor.getColumnIndex("author");
        }

    }

    /**
     * Search row whose only own data is the author, returned for label index 1; any other index
     * gives null.
     */
    public static final class MangaSearchItem extends BaseMangaRow {

        String author;

        @Override
        public final String getLabelAt(int index) {
            String result = null;
            if (index == 1) {
                result = this.author;
            }
            return result;
        }

    }

    /**
     * Adapter for the empty-query path that maps the source list to an empty response.
     */
    static final class SearchResultMapper implements Function<List, ChapterListResponse> {
        private final MangaSearchPager pager;

        SearchResultMapper(MangaSearchPager pager) {
            this.pager = pager;
        }

        @Override
        public ChapterListResponse apply(List sources) {
            return createEmptyResponse(pager, sources);
        }
    }

    /**
     * zip combiner for the query path; it records the source count and passes the cursor on.
     */
    static final class SearchLoadAction implements BiFunction<List, Cursor, Cursor> {
        private final MangaSearchPager pager;

        SearchLoadAction(MangaSearchPager pager) {
            this.pager = pager;
        }

        @Override
        public Cursor apply(List sources, Cursor cursor) {
            return combineSourcesWithCursor(pager, sources, cursor);
        }
    }

    /**
     * Adapter for the query path that wraps the zipped cursor in a paged response.
     */
    static final class MangaSearchMapper implements Function<Cursor, ChapterListResponse> {
        private final MangaSearchPager pager;

        MangaSearchMapper(MangaSearchPager pager) {
            this.pager = pager;
        }

        @Override
        public ChapterListResponse apply(Cursor cursor) {
            return createResponse(pager, cursor);
        }
    }

    /**
     * Stateless adapter, shared through INSTANCE, that reads the whole cursor into a list.
     */
    static final class SourceMangaMapper implements Function<Cursor, List> {
        static final SourceMangaMapper INSTANCE = new SourceMangaMapper();

        @Override
        public List apply(Cursor cursor) {
            return readItems(cursor);
        }
    }

    /**
     * Stateless retry filter, shared through INSTANCE, used by fetchExtras.
     */
    static final class RetryPredicate implements Predicate<Throwable> {
        static final RetryPredicate INSTANCE = new RetryPredicate();

        @Override
        public boolean test(Throwable e) {
            return isRetryable(e);
        }
    }
}
