/*
 * Keeps two persisted lists, dated announcements and news items, as JSON arrays in preferences,
 * each with a lazily loaded in-memory copy guarded by its own lock. Public methods return
 * Observables that defer work to small callables and mappers, which call back into package-level
 * methods here such as fetchAnnouncements, fetchNews, setAnnouncementRead and setNewsRead.
 * Announcements are refreshed from MangaRockService at most once per 3600000 ms unless forced,
 * keeping each item's read flag. News items arrive as JSON or are downloaded by id and are stored
 * only when their action matches the device module. Writers rewrite the whole stored array, and
 * most then drop the in-memory copy so the next read reparses it.
 */
package zalsavel;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsRepositoryImpl extends BasePresenter<BaseComponent> implements RemoteSyncService {
    private static final Logger log = Logger.createLogger().tag("NewsRepository").reset();
    /**
     * Ascending by startDate; readAnnouncementCache reverses the sorted list so the latest start
     * comes first.
     */
    private static final Comparator<AlertMessage> ANNOUNCEMENT_ORDER = AnnouncementDateComparator.INSTANCE;

    /**
     * Guards announcementCache and the stored announcement array; Java monitors are reentrant, so
     * fetchAnnouncements may call getAnnouncementCache while already holding it.
     */
    private final Object announcementLock = new Object();
    /**
     * Parsed, date-filtered announcements, or null until loaded or after a refresh drops it.
     */
    private List<AlertMessage> announcementCache;

    /**
     * Guards newsCache and the stored news array; writeNewsToDisk relies on its callers holding
     * this lock.
     */
    private final Object newsLock = new Object();
    /**
     * Package-private so the static downloadNews and removeNews can drop it; null means reload
     * from preferences on the next read.
     */
    List<NotificationPayload> newsCache;

    public NewsRepositoryImpl(BaseComponent component) {
        super(component);
    }

    @Override
    protected final void init() {
        AppComponentHolder2.instance.appInjector.inject(this);
        initData();
    }

    @Override
    public final Observable<List<AlertMessage>> fetchDetails(boolean forced) {
        return Observable.fromCallable(new NewsAnnouncementsCallable(this, forced));
    }

    List fetchAnnouncements(boolean forced) throws Exception {
        PagedResult pagedResponse;
        List<AlertMessage> cacheList;
        synchronized (this.announcementLock) {
            // Refreshes when forced, when at least 3600000 ms (an hour) have passed since the
            // stored last-checked time, or when nothing is cached; a missing last-checked value
            // defaults to 0, so the first call always refreshes.
            if (forced || System.currentTimeMillis() - PrefUtils.getLong("announcement-last-checked", 0L) >= 3600000 || getAnnouncementCache() == null) {
                AppPrefs appPreferences = AppComponentHolder2.instance.appInjector.getAppPrefs();
                // The beta flag chooses between the service's getItem and findItem; both take the
                // last-updated timestamp, API version and package name.
                if (AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("bool-is-beta-version")) {
                    pagedResponse = MangaRockService.getInstance().getItem(PrefUtils.getLong("announcement-last-updated", 0L), appPreferences.getInt("app-api-version"), appPreferences.getString("app-package-name"));
                } else {
                    pagedResponse = MangaRockService.getInstance().findItem(PrefUtils.getLong("announcement-last-updated", 0L), appPreferences.getInt("app-api-version"), appPreferences.getString("app-package-name"));
                }
                // Only a response that is neither finished nor hasMore replaces the stored list;
                // otherwise the stored list stays as it was, but last-checked still advances.
                if (!pagedResponse.finished && !pagedResponse.hasMore) {
                    cacheList = getAnnouncementCache();
                    // Fresh items take the read flag of a cached item with the same pid, so a
                    // refresh keeps read flags; with no pages or no cache the copy is skipped.
                    if (!(pagedResponse.pages == null || cacheList == null)) {
                        for (AlertMessage announcement : pagedResponse.pages) {
                            for (AlertMessage cachedItem : cacheList) {
                                if (announcement.getPid().equals(cachedItem.getPid())) {
                                    announcement.copyRead(cachedItem);
                                    break;
                                }
                            }
                        }
                    }
                    // Null or empty pages clear the stored array; the in-memory list is then
                    // dropped and reloaded so it shows the new items after date filtering and
                    // sorting.
                    writeAnnouncementCache(pagedResponse.pages);
                    PrefUtils.putLong("announcement-last-updated", pagedResponse.timestamp);
                    this.announcementCache = null;
                    getAnnouncementCache();
                }
                // Recorded after any fetch that returns without throwing, even when nothing was
                // replaced; an exception skips it, so the next call tries again.
                PrefUtils.putLong("announcement-last-checked", System.currentTimeMillis());
            }
            cacheList = getAnnouncementCache();
            // Callers get an empty mutable list rather than null when nothing is stored or every
            // item lies outside its date window.
            if (cacheList == null) {
                cacheList = new ArrayList();
            }
        }
        return cacheList;
    }

    @Override
    public final Observable<List<NotificationPayload>> fetchItems() {
        return Observable.fromCallable(new NewsListCallable(this));
    }

    final List fetchNews() throws Exception {
        List<NotificationPayload> cacheList;
        synchronized (this.newsLock) {
            cacheList = getNewsCache();
            if (cacheList == null) {
                cacheList = new ArrayList();
            }
        }
        return cacheList;
    }

    @Override
    public final Observable<Boolean> storeFlag(String id, boolean read) {
        // Loads announcements without forcing a refresh, picks the one with the given pid, and
        // then sets its read state.
        Observable detailsObservable = Observable.fromCallable(new NewsAnnouncementsCallable(this, false));
        // NewsFinder returns null when no announcement has that pid, and RxJava's map rejects a
        // null result, so the Observable then ends in an error instead of emitting.
        NewsFinder finderMapper = new NewsFinder(id);
        ObjectHelper.requireNonNull(finderMapper, "mapper is null");
        // Wrapping in ObservableMap and passing it through onAssembly when a hook is set is what
        // Observable.map does.
        detailsObservable = new ObservableMap<>(detailsObservable, finderMapper);
        Function function = RxJavaPlugins.getOnObservableAssembly();
        if (function != null) {
            detailsObservable = (Observable) RxJavaPlugins.onAssembly(detailsObservable);
        }
        NewsToggleMapper toggleMapper = new NewsToggleMapper(this, read);
        ObjectHelper.requireNonNull(toggleMapper, "mapper is null");
        detailsObservable = new ObservableMap<>(detailsObservable, toggleMapper);
        function = RxJavaPlugins.getOnObservableAssembly();
        return function != null ? (Observable) RxJavaPlugins.onAssembly(detailsObservable) : detailsObservable;
    }

    Boolean setAnnouncementRead(boolean readState, AlertMessage item) throws Exception {
        Boolean newsItem;
        synchronized (this.announcementLock) {
            // An already matching flag writes nothing and returns FALSE.
            if (item.isRead() != readState) {
                boolean updated;
                item.setRead(readState);
                // Reads the stored array afresh rather than announcementCache; since that read
                // drops items outside their date window, the rewrite below removes them from
                // storage too.
                List<AlertMessage> cachedAnnouncements = readAnnouncementCache();
                if (cachedAnnouncements != null) {
                    updated = false;
                    for (int i = 0; i < cachedAnnouncements.size(); i++) {
                        if (((AlertMessage) cachedAnnouncements.get(i)).getPid().equals(item.getPid())) {
                            updated = true;
                            cachedAnnouncements.set(i, item);
                            break;
                        }
                    }
                } else {
                    updated = false;
                    cachedAnnouncements = new ArrayList();
                }
                // An item not found by pid goes first, so stored pids A,B plus a new item C give
                // C,A,B.
                if (!updated) {
                    cachedAnnouncements.add(0, item);
                }
                writeAnnouncementCache(cachedAnnouncements);
                newsItem = Boolean.TRUE;
            } else {
                newsItem = Boolean.FALSE;
            }
        }
        return newsItem;
    }

    @Override
    public final Observable<Boolean> setFlag(String id, boolean read) {
        // Loads the cached news list, picks the item with the given pid, and then sets its read state.
        Observable newsObservable = Observable.fromCallable(new NewsListCallable(this));
        // AnnouncementFinder searches the news list by pid; no match yields null, which the map
        // operator turns into an error.
        AnnouncementFinder finderMapper = new AnnouncementFinder(id);
        ObjectHelper.requireNonNull(finderMapper, "mapper is null");
        newsObservable = new ObservableMap<>(newsObservable, finderMapper);
        Function function = RxJavaPlugins.getOnObservableAssembly();
        if (function != null) {
            newsObservable = (Observable) RxJavaPlugins.onAssembly(newsObservable);
        }
        NewsItemToggleMapper toggleMapper = new NewsItemToggleMapper(this, read);
        ObjectHelper.requireNonNull(toggleMapper, "mapper is null");
        newsObservable = new ObservableMap<>(newsObservable, toggleMapper);
        function = RxJavaPlugins.getOnObservableAssembly();
        return function != null ? (Observable) RxJavaPlugins.onAssembly(newsObservable) : newsObservable;
    }

    final Boolean setNewsRead(boolean readState, NotificationPayload item) throws Exception {
        Boolean result;
        synchronized (this.newsLock) {
            // TRUE means the flag changed and the item went through writeNewsToDisk; newsCache is
            // left as it is.
            if (item.isRead() != readState) {
                item.setRead(readState);
                writeNewsToDisk(item);
                result = Boolean.TRUE;
            } else {
                result = Boolean.FALSE;
            }
        }
        return result;
    }

    @Override
    public final Observable<Boolean> importData(JSONObject payload) {
        return Observable.fromCallable(new NewsJsonCallable(this, payload));
    }

    Boolean saveNewsItem(JSONObject data) throws Exception {
        boolean saved;
        synchronized (this.newsLock) {
            // Dropping newsCache only after a successful write makes the next fetchNews reparse
            // the stored array; a rejected item leaves the cache alone and returns false.
            saved = writeNewsToDisk(new NotificationPayload().fromJson(data));
            if (saved) {
                this.newsCache = null;
            }
        }
        return saved;
    }

    @Override
    public final Observable<Boolean> isReady() {
        return Observable.fromCallable(new NewsClearCallable(this));
    }

    final Boolean clearAnnouncements() throws Exception {
        Boolean result;
        synchronized (this.newsLock) {
            // Writes null under the news key, as writeCache does for an empty list, then drops the
            // memory copy; announcements are not touched.
            writeCache(NewsRepositoryImpl.newsCacheKey(), null);
            this.newsCache = null;
            result = Boolean.TRUE;
        }
        return result;
    }

    @Override
    public final Observable<Integer> getCount() {
        // Zips the unforced announcement fetch with the stored news list; zip emits once both have
        // emitted, and the combiner sums unread items across them.
        return Observable.zip(Observable.fromCallable(new NewsAnnouncementsCallable(this, false)), Observable.fromCallable(new NewsListCallable(this)), NewsCountCombiner.INSTANCE);
    }

    @Override
    public final Observable<Boolean> removeItems(List<String> requests) {
        // A null or empty id list returns FALSE at once without creating any deferred work.
        boolean empty = requests == null || requests.size() == 0;
        if (empty) {
            return Observable.just(Boolean.FALSE);
        }
        return Observable.fromCallable(new AppConfigListCallable(this, requests));
    }

    private List<AlertMessage> getAnnouncementCache() throws JSONException {
        // The unsynchronized test skips the lock once loaded; the second test inside the lock
        // keeps two threads from both parsing.
        if (this.announcementCache == null) {
            synchronized (this.announcementLock) {
                if (this.announcementCache == null) {
                    this.announcementCache = readAnnouncementCache();
                }
            }
        }
        return this.announcementCache;
    }

    private List<NotificationPayload> getNewsCache() throws JSONException {
        // Same lazy load under newsLock; when nothing is stored the field stays null, so each
        // later call reads preferences again.
        if (this.newsCache == null) {
            synchronized (this.newsLock) {
                if (this.newsCache == null) {
                    this.newsCache = readNewsCache();
                }
            }
        }
        return this.newsCache;
    }

    private static List<AlertMessage> readAnnouncementCache() throws JSONException {
        List<AlertMessage> announcements = null;
        String jsonString = PrefUtils.getString(NewsRepositoryImpl.announcementCacheKey(), null);
        // Null or empty stored text yields null rather than an empty list, which callers treat as
        // nothing cached.
        if (!TextUtils.isEmpty(jsonString)) {
            JSONArray list = new JSONArray(jsonString);
            int count = list.length();
            announcements = new ArrayList(count);
            Date currentDate = new Date();
            for (int i = 0; i < count; i++) {
                AlertMessage item = new AlertMessage().parseFields(list.getJSONObject(i));
                // Keeps only items whose startDate is before now and whose endDate is after now;
                // an item starting or ending exactly now is dropped.
                if (item.startDate.compareTo(currentDate) < 0 && item.endDate.compareTo(currentDate) > 0) {
                    announcements.add(item);
                }
            }
            // Sorting ascending and then reversing gives the latest start first: start times 10,
            // 30, 20 come out 30, 20, 10.
            Collections.sort(announcements, ANNOUNCEMENT_ORDER);
            Collections.reverse(announcements);
        }
        return announcements;
    }

    private static List<NotificationPayload> readNewsCache() throws JSONException {
        List<NotificationPayload> newsItems = null;
        String cacheString = PrefUtils.getString(NewsRepositoryImpl.newsCacheKey(), null);
        if (!TextUtils.isEmpty(cacheString)) {
            JSONArray array = new JSONArray(cacheString);
            int arraySize = array.length();
            newsItems = new ArrayList(arraySize);
            for (int i = 0; i < arraySize; i++) {
                newsItems.add(new NotificationPayload().fromJson(array.getJSONObject(i)));
            }
        }
        return newsItems;
    }

    private void writeAnnouncementCache(List<AlertMessage> items) throws JSONException {
        writeCache(NewsRepositoryImpl.announcementCacheKey(), items);
    }

    private void writeNewsCache(List<NotificationPayload> items) throws JSONException {
        writeCache(NewsRepositoryImpl.newsCacheKey(), items);
    }

    /**
     * The bound also accepts AlertMessage lists, so AlertMessage extends NotificationPayload; an
     * empty list stores null rather than an empty array.
     */
    private static void writeCache(String key, List<? extends NotificationPayload> items) throws JSONException {
        if (items == null || items.size() == 0) {
            PrefUtils.putString(key, null);
            return;
        }
        JSONArray array = new JSONArray();
        for (NotificationPayload item : items) {
            array.put(item.toJson());
        }
        PrefUtils.putString(key, array.toString());
    }

    private static String announcementCacheKey() {
        // The beta flag is appended as text, giving the keys announcement-cachetrue or
        // announcement-cachefalse, so beta and regular builds keep separate lists.
        return "announcement-cache" + AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("bool-is-beta-version");
    }

    private static String newsCacheKey() {
        return "news-cache" + AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("bool-is-beta-version");
    }

    /**
     * Callers must hold newsLock; it reads and rewrites the whole stored array without touching
     * newsCache.
     */
    private boolean writeNewsToDisk(NotificationPayload item) throws JSONException {
        String action = item.getAction();
        // Items whose action the device module's matchesUrl rejects are logged and not stored, and
        // the method returns false.
        if (!this.service.getDeviceModule().matchesUrl(action)) {
            log.warn("writeNewsToDisk not supported item", new Object[0]);
            return false;
        }
        boolean duplicated = false;
        // An item with the same pid is replaced in place and keeps its position; a new pid goes to
        // the front.
        List<NotificationPayload> cachedItems = readNewsCache();
        if (cachedItems != null) {
            for (int i = 0; i < cachedItems.size(); i++) {
                if (((NotificationPayload) cachedItems.get(i)).getPid().equals(item.getPid())) {
                    duplicated = true;
                    log.warn("writeNewsToDisk - update exist item", new Object[0]);
                    cachedItems.set(i, item);
                    break;
                }
            }
        } else {
            cachedItems = new ArrayList();
        }
        if (!duplicated) {
            log.warn("writeNewsToDisk - add new item", new Object[0]);
            cachedItems.add(0, item);
        }
        writeNewsCache(cachedItems);
        return true;
    }

    static Boolean downloadNews(NewsRepositoryImpl repository, List ids) {
        try {
            // If getString throws on a missing data or alert field, the loop stops; items written
            // before that stay stored, but newsCache is not dropped.
            for (Object entry : MangaRockService.getInstance().getJsonByIds(ids)) {
                JSONObject object = (JSONObject) entry;
                // "data" and "alert" arrive as JSON strings and are stored as nested objects
                String data = object.getString("data");
                object.put("data", new JSONObject(data));
                String alert = object.getString("alert");
                object.put("alert", new JSONObject(alert));
                // The lock is taken for each item, so other news operations can run between
                // writes; items rejected by writeNewsToDisk are skipped without notice.
                synchronized (repository.newsLock) {
                    repository.writeNewsToDisk(new NotificationPayload().fromJson(object));
                }
            }
            // The memory copy is dropped once after all writes, so the next fetchNews sees every
            // downloaded item.
            synchronized (repository.newsLock) {
                repository.newsCache = null;
            }
            return Boolean.TRUE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Drops the stored items whose pid is in ids and then drops newsCache once; FALSE when none
     * was stored.
     */
    static Boolean removeNews(NewsRepositoryImpl repository, List ids) {
        try {
            synchronized (repository.newsLock) {
                // Works on the stored array rather than newsCache, and rewrites it only when
                // removeIf dropped at least one item.
                List<NotificationPayload> cachedItems = readNewsCache();
                if (cachedItems == null || !cachedItems.removeIf(item -> ids.contains(item.getPid()))) {
                    return Boolean.FALSE;
                }
                repository.writeNewsCache(cachedItems);
                repository.newsCache = null;
                return Boolean.TRUE;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the unchecked cast lets a checked
        // exception escape; callers write throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
