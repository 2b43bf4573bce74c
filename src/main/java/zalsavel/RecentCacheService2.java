/*
 * Moves recent-reading history between the local cache and sync records, in both directions.
 * getRecentItems reads the stored recents and turns each one into a RecentSyncItem, looking up the
 * cached chapter so the item reports the chapter's oid instead of its local id. sync, which
 * saveRecentItems also calls, goes the other way. It indexes the incoming items by oid and loads
 * the matching mangas with basic info and chapters. It then builds RecentManga rows and
 * read-chapter marks, and writes them only while the inherited enabled flag is set. It waits for
 * that work on the calling thread and then updates the sync timestamps. Both paths use the cache
 * service resolved in the constructor.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.lib.model.MangaChapterLocal;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RecentCacheService2 extends SyncStateBase {
    /**
     * The companion holds no state.
     */
    public static final RecentCacheService2.Companion Companion = new RecentCacheService2.Companion((byte) 0);
    /**
     * Ormlite-backed cache singleton: getRecentItems reads chapters from it, and sync writes
     * recents and read marks to it.
     */
    private final DataStore cacheService;
    /**
     * Used only to turn a manga id plus a chapter oid into a local chapter id when read chapters
     * are recorded.
     */
    private final ChapterRepository repository;
    /**
     * Supplies the local recents and the clearRecents call.
     */
    public final RecentMangaStore recentRepository;

    public RecentCacheService2() {
        super("RecentCacheService");
        AppRepositoryManager repositoryManager;
        // Construction throws if the injector returns null for the cache service manager or the
        // repository manager, so the app component must be set up before this service is created.
        Intrinsics.checkNotNullExpressionValue(AppComponentHolder.instance.appInjector.cacheServiceManager(),
                "Injector.getAppComponent().cacheServiceManager()");
        this.cacheService = OrmliteCacheServiceImpl.getInstance();
        repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.repository = repositoryManager.purchaseHelperRepository;
        this.recentRepository = repositoryManager.cacheRepository;
    }

    /**
     * Clears the recent sync markers and the cached recent list.
     */
    public final Observable<Boolean> clearSyncedRecent() {
        return recentRepository.clearRecents();
    }

    /**
     * The local recents (up to 200) as sync items, with the chapter given by its oid.
     */
    public final Observable<List<RecentSyncItem>> getRecentItems() {
        return recentRepository.getRecentsByQuery("", 200).map(new Function<List<RecentManga>, List<RecentSyncItem>>() {
            @Override
            public List<RecentSyncItem> apply(List<RecentManga> recents) {
                List<RecentSyncItem> items = new ArrayList<>(recents.size());
                for (RecentManga recent : recents) {
                    RecentSyncItem item = new RecentSyncItem();
                    item.oid = recent.getMangaOid();
                    item.sourceType = recent.getSourceId();
                    item.readTime = recent.getReadTime();
                    item.currentPage = recent.getCurrentPage();
                    // The flag is stored as a BooleanFlag integer value, and sync decodes it back
                    // by comparing with TRUE's value.
                    item.showFlag = recent.showInRecent ? BooleanFlag.TRUE.value : BooleanFlag.FALSE.value;
                    // getChapId holds the local chapter id, and the cache lookup turns it into the
                    // chapter oid that sync records use. If the chapter is not cached, the item is
                    // still emitted with a null chapterId.
                    MangaChapter chapter = cacheService.getById(recent.getChapId(), MangaChapter.class);
                    item.chapterId = chapter != null ? chapter.getOid() : null;
                    items.add(item);
                }
                return items;
            }
        });
    }

    /**
     * Writes cloud recents to the local cache.
     */
    public final void saveRecentItems(List<RecentSyncItem> items) {
        // sync blocks until the cache writes finish, so the caller's thread waits for the whole
        // save.
        sync(items, null, Boolean.FALSE);
    }

    @Override
    public final Object sync(List updatedData,
                          MangaDatabase.ProgressListener listener,
                          Boolean forceRefresh) {
        AppRepositoryManager repositoryManager;
        Observable source;
        Function mapper;
        Observable mapped;
        // updatedData must be non-null, or this throws.
        Intrinsics.checkParameterIsNotNull(updatedData, "updatedData");
        // These per-oid lookup tables feed the mapper below. If an oid is repeated, it appears
        // twice in oidList, while each map keeps only the values of the last item with that oid.
        final List oidList = new ArrayList<>();
        final Map readTimes = new HashMap();
        final Map chapterIds = new HashMap();
        final Map currentPages = new HashMap();
        final Map showFlags = new HashMap();
        final Map readChapterIdsByOid = new HashMap();
        for (Object updateItem : updatedData) {
            // Each element must be a RecentItem, or the cast throws. RecentItem subclasses other
            // than RecentSyncItem are skipped, and so are items with a null oid.
            RecentItem update = (RecentItem) updateItem;
            if (update instanceof RecentSyncItem) {
                String oid = update.getOid();
                if (oid != null) {
                    oidList.add(oid);
                    readTimes.put(oid, ((RecentSyncItem) update).readTime);
                    chapterIds.put(oid, ((RecentSyncItem) update).chapterId);
                    currentPages.put(oid, ((RecentSyncItem) update).currentPage);
                    showFlags.put(oid, ((RecentSyncItem) update).showFlag);
                    List<String> readChapterIds = ((RecentSyncItem) update).readChapterIds;
                    // Without readChapterIds no entry is stored, so that manga gets no read marks.
                    if (readChapterIds != null) {
                        readChapterIdsByOid.put(oid, readChapterIds);
                    }
                }
            }
        }
        repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        // Mangas are requested by oid with basic info and chapters. Progress goes to the listener,
        // which is null when the call comes through saveRecentItems.
        source = repositoryManager.mangaRepository.getMangasByUrlsWithProgress(oidList, MangaSection.toList(MangaSection.BASIC_INFO,
                MangaSection.CHAPTERS), listener);
        mapper = new Function() {
            @Override
            public final Object apply(Object mangaList) {
                Intrinsics.checkParameterIsNotNull(mangaList, "mangaList");
                List recentMangas = new ArrayList();
                List localChapters = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(AppComponentHolder.instance.appInjector.cacheServiceManager(),
                        "Injector.getAppComponent().cacheServiceManager()");
                // One batched lookup resolves every incoming chapter oid to its cached chapter,
                // keyed by oid, instead of running a query per manga.
                Map<String, MangaChapter> chaptersById = OrmliteChapterCacheService.getChapterCache().getChaptersByIds((Collection) chapterIds.values());
                for (Manga manga : (List<Manga>) mangaList) {
                    Intrinsics.checkNotNullExpressionValue(manga, "manga");
                    Integer showFlag = (Integer) showFlags.get(manga.getOid());
                    RecentManga recentManga = new RecentManga(manga);
                    // An unknown or null chapter oid leaves chapId and chapName as the RecentManga
                    // built from the manga set them.
                    MangaChapter chapterWithId = (MangaChapter) chaptersById.get(chapterIds.get(manga.getOid()));
                    if (chapterWithId != null) {
                        recentManga.setChapId(chapterWithId.getId());
                        recentManga.setChapName(chapterWithId.getTitle());
                    }
                    Integer currentPage = (Integer) currentPages.get(manga.getOid());
                    if (currentPage != null) {
                        Intrinsics.checkNotNullExpressionValue(currentPage, "it");
                        recentManga.setCurrentPage(currentPage.intValue());
                    }
                    Long readTime = (Long) readTimes.get(manga.getOid());
                    if (readTime != null) {
                        Intrinsics.checkNotNullExpressionValue(readTime, "it");
                        recentManga.setReadTime(readTime.longValue());
                    }
                    // A missing flag hides the manga from recents rather than showing it.
                    recentManga.setShowInRecent(showFlag != null && showFlag.intValue() == BooleanFlag.TRUE.value);
                    // A recent row is saved only when its read time is nonzero and its local
                    // chapter id is positive. The row and the read marks are independent: a manga
                    // that fails this test still has its read chapters written below.
                    if (recentManga.getReadTime() != 0 && recentManga.getChapId() > 0) recentMangas.add(recentManga);
                    // The list is reused for each manga; clearing it stops one manga's marks from
                    // being written again with the next manga's.
                    localChapters.clear();
                    List readChapters = (List) readChapterIdsByOid.get(manga.getOid());
                    if (readChapters != null) {
                        for (String readChapterOid : (List<String>) readChapters) {
                            MangaChapterLocal mangaChapterLocal = new MangaChapterLocal();
                            // Resolves the read chapter's oid to a local chapter id through the
                            // manga's local id; each mark sets only the id and the read flag.
                            mangaChapterLocal.setId(RecentCacheService2.this.repository.findChapterId(manga.getId(), readChapterOid));
                            mangaChapterLocal.setRead(true);
                            localChapters.add(mangaChapterLocal);
                        }
                    }
                    // Read marks are written per manga as soon as they are built.
                    if (!localChapters.isEmpty() && RecentCacheService2.this.enabled) {
                        RecentCacheService2.this.cacheService.createOrUpdateAll((Collection) localChapters);
                    }
                }
                // Recents are written in one batch after every manga has been processed.
                if (RecentCacheService2.this.enabled) {
                    RecentCacheService2.this.cacheService.createOrUpdateAll((Collection) recentMangas);
                }
                return oidList;
            }
        };
        // map is lazy: the mapper, with its cache writes, runs only when the result is subscribed
        // to below.
        mapped = source.map(mapper);
        Intrinsics.checkNotNullExpressionValue(mapped, "Injector.getAppComponent\u2026oidList\n                }");
        // Waits for the mapped result, so the cache writes are done before updateSyncTimestamps records
        // this sync.
        mapped.blockingFirst();
        Logger2.INSTANCE.log("INITIAL_SYNC - UPDATED AT - SET - RecentCacheService", new Object[0]);
        // This runs even when enabled is false and nothing was written, and it is given the
        // original items, including the ones that were skipped.
        updateSyncTimestamps(updatedData, null);
        // The result is carried in the cache; the return value is always Unit.
        return Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
