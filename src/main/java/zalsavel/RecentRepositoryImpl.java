/*
 * Repository for the user's recently read manga, backed by the presenter's model store, a cache
 * DAO and a remote sync service. Public methods either answer directly or return Observables that
 * defer work to task objects through fromCallable. The static helpers take the repository as an
 * explicit argument and read its model, recentDao, syncService and listener fields. Those fields
 * are set in init and initData, so they must run before any query.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import android.database.Cursor;
import android.text.TextUtils;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class RecentRepositoryImpl extends BasePresenter<BaseComponent> implements RecentMangaStore {
    private static final Logger LOG_TAG = Logger.createLogger().tag("RecentRepositoryImpl").reset();
    private static final Comparator<RecentManga> RECENT_COMPARATOR = RecentMangaComparator.INSTANCE;
    /**
     * Optional callback; every helper that uses it checks it for null first.
     */
    public RecentMangaListener listener;
    LibraryDao recentDao;
    /**
     * Cached list that clearRecentSyncState drops by setting it to null.
     */
    List<RecentManga> recentMangas;
    MangaApi syncService;
    private ServiceFacade dataManager;

    public RecentRepositoryImpl(BaseComponent component) {
        super(component);
    }

    @Override
    protected final void init() {
        // Injection runs before the services are fetched, so injected members exist when initData
        // runs next.
        AppComponentHolder2.instance.appInjector.inject(this);
        this.dataManager = ServiceFacade.getInstance();
        BaseComponent component = this.service;
        this.syncService = MangaRockService.getInstance();
        // Calls the superclass initData directly and then sets recentDao, which gives the same
        // effect as this class's initData override.
        super.initData();
        ServiceFacade facade = this.dataManager;
        this.recentDao = MangaCacheServiceImpl.getMangaCache();
    }

    @Override
    public final void initData() {
        super.initData();
        ServiceFacade facade = this.dataManager;
        this.recentDao = MangaCacheServiceImpl.getMangaCache();
    }

    @Override
    public final RecentManga getRecent(int mangaId) {
        return this.model.getById(Integer.valueOf(mangaId), RecentManga.class);
    }

    @Override
    public final Observable<RecentManga> addRecent(int mangaId, int chapterId, int currentPage, int pageCount) {
    	// Only the basic info and chapter sections are requested, which the mapper needs for the
    	// names, ids and chapter title it copies.
    	Observable<Manga> mangaObservable = AppRepositoryManager.getInstance(service).mangaRepository.getMangaWithSources(mangaId,
    			MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS));
    	RecentMangaMapper recentMangaMapper = new RecentMangaMapper(this, chapterId, pageCount, currentPage, mangaId);
    	// The mapper's database writes happen for each Manga this Observable emits, and only when
    	// that emission occurs.
    	return mangaObservable.map(recentMangaMapper);
    }

    @Override
    public final Observable<Boolean> markRecentRead(int mangaId) {
        // Observable.fromCallable runs the task only on subscription and runs it again for each
        // new subscriber. The same holds for every fromCallable method below.
        return Observable.fromCallable(new OwnerIndexLoadTask(this, mangaId));
    }

    @Override
    public final Observable<Boolean> hasRecent(int mangaId) {
        return Observable.fromCallable(new IndexedOwnerTask(this, mangaId));
    }

    @Override
    public final Observable<Boolean> removeRecents(Collection<Integer> mangaIds) {
        return Observable.fromCallable(new OwnerCollectionSaveTask(this, mangaIds));
    }

    @Override
    public final Observable<Boolean> markRecentsRead(Collection<Integer> mangaIds) {
        return Observable.fromCallable(new OwnerCollectionDeleteTask(this, mangaIds));
    }

    @Override
    public final Observable<List<RecentManga>> getRecentsByQuery(String query, int numberOfRecent) {
        return Observable.fromCallable(new OwnerKeyIndexTask(this, query, numberOfRecent));
    }

    @Override
    public final Observable<Cursor> openRecentCursor(String column) {
        return Observable.fromCallable(new TokenCheckTask(this, column));
    }

    @Override
    public final Observable<Boolean> removeRecent(int mangaId) {
        return Observable.fromCallable(new RecentMangaSyncCallable(this, mangaId));
    }

    @Override
    public final Observable<Boolean> clearRecents() {
        return Observable.fromCallable(new OwnerRefreshTask(this));
    }

    @Override
    public final Observable<Boolean> flushRecents() {
        return Observable.fromCallable(new OwnerLoadTask2(this));
    }

    @Override
    public final void trimRecents() {
        // Runs at once on the calling thread, unlike the Observable-returning methods.
        this.recentDao.clearCache();
    }

    @Override
    public final Observable<Boolean> isRecentEmpty() {
        return Observable.fromCallable(new OwnerFallbackTask(this));
    }

    @Override
    public final Observable<Boolean> refreshRecents() {
        return Observable.fromCallable(new OwnerSyncTask(this));
    }

    // Hides a single recent entry locally and notifies the listener
    static Boolean hideRecent(RecentRepositoryImpl repository, int mangaId) {
        // Returns FALSE when nothing is stored for the id. Otherwise the hidden flag is saved
        // before the listener hears of it through onRecentAdded.
        RecentManga recentManga = repository.model.getById(Integer.valueOf(mangaId), RecentManga.class);
        Boolean result;
        if (recentManga == null) {
            result = Boolean.FALSE;
        } else {
            recentManga.setShowInRecent(false);
            repository.model.createOrUpdate(recentManga);
            if (repository.listener != null) {
                repository.listener.onRecentAdded(recentManga);
            }
            result = Boolean.TRUE;
        }
        return result;
    }

    /**
     * Returns TRUE once syncRecent has been called, and ignores that call's own result. It returns
     * FALSE if the entry is missing or the token is empty. Service exceptions propagate.
     */
    static Boolean syncRecentManga(RecentRepositoryImpl repository, int mangaId) throws Exception {
        RecentManga recentManga = repository.model.getById(Integer.valueOf(mangaId), RecentManga.class);
        if (recentManga != null) {
            String token = AppRepositoryManager.getInstance(repository.service).accountRepository.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                repository.syncService.syncRecent(token, Collections.singletonList(recentManga));
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    // Hides several recent entries locally and notifies the listener
    static Boolean hideRecents(RecentRepositoryImpl repository, Collection collection) {
        // Ids with no stored entry are not in the list, so only found entries are hidden and
        // reported.
        List<RecentManga> mangas = repository.model.getByIds(collection, RecentManga.class);
        Boolean result;
        // A null or empty lookup result gives FALSE with no writes and no callback.
        if (mangas != null && mangas.size() != 0) {
            for (RecentManga recentManga : mangas) {
                recentManga.setShowInRecent(false);
            }
            // All flags are cleared first and then saved in one batch call, and the listener
            // receives that same list through onRecentsLoaded.
            repository.model.createOrUpdateAll(mangas);
            if (repository.listener != null) {
                repository.listener.onRecentsLoaded(mangas);
            }
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Batch form of syncRecentManga: it pushes every found entry in one updateRecents call. It gives
     * false if none exist locally or the session token is empty.
     */
    static Boolean pushRecents(RecentRepositoryImpl repository, Collection collection) throws Exception {
        List<RecentManga> mangas = repository.model.getByIds(collection, RecentManga.class);
        Boolean result;
        if (mangas != null && mangas.size() != 0) {
            // The token is read only after entries are found, so an empty id set never reaches the
            // account repository.
            String token = AppRepositoryManager.getInstance(repository.service).accountRepository.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                repository.syncService.syncRecent(token, mangas);
                result = Boolean.TRUE;
            } else {
                result = Boolean.FALSE;
            }
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    static List queryRecents(RecentRepositoryImpl repository, String query, int limit) {
        // The query and limit go to the DAO unchanged, so their meaning and bounds are the DAO's.
        return repository.recentDao.getRecentMangas(query, limit);
    }

    static Cursor queryRecentByName(RecentRepositoryImpl repository, String column) throws Exception {
        // The Cursor is returned as the DAO gives it, and closing it is left to whoever consumes
        // it.
        return repository.recentDao.queryByName(column);
    }

    // Resets the stored sync state
    static Boolean clearRecentSyncState(RecentRepositoryImpl repository) {
        // A last-sync time of 0 and a null other-device value reset both stored markers, and the
        // cached list is dropped too. It always returns TRUE.
        PrefUtils.putLong("recent-last-sync", 0L);
        PrefUtils.putString("recent-other-device", (String) null);
        repository.recentMangas = null;
        return Boolean.TRUE;
    }

    static Boolean optimizeOnFlush(RecentRepositoryImpl repository) {
        // Always TRUE; a failure can only surface as an exception from the DAO.
        repository.recentDao.optimize();
        return Boolean.TRUE;
    }

    static Boolean optimizeOnEmptyCheck(RecentRepositoryImpl repository) {
        repository.recentDao.optimize();
        return Boolean.TRUE;
    }

    static Boolean refreshRecentDao(RecentRepositoryImpl repository) {
        repository.recentDao.refresh();
        return Boolean.TRUE;
    }

    // Orders recent entries by read time, oldest first
    static int compareRecentMangas(RecentManga first, RecentManga second) {
        // Boxed Long.compareTo avoids the overflow that subtracting read times could cause. For
        // example, read times 100 and 200 give a negative result, which places the first entry
        // before the second.
        return Long.valueOf(first.getReadTime()).compareTo(Long.valueOf(second.getReadTime()));
    }
}
