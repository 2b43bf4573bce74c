/*
 * Applies synced reading-history items to the local chapter cache and recent-manga list, and
 * tracks which series have had their read chapters synced. sync resolves each item's manga, resets
 * and re-flags its read chapters, and copies read time, chapter, page and visibility onto the
 * existing RecentManga entry before saving all updated entries. getMangaFlow and markMangaSynced
 * share a JSON array of oids stored in sync settings under the inherited prefix plus
 * "-synced-oids". getMangaFlow lists recent series not yet in that array, and markMangaSynced adds
 * to it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sync handler for reading history, registered with SyncStateBase under the name
 * "ReadingHistoryCacheService".
 */
public final class ReadingHistoryCacheService extends SyncStateBase {

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * Reads existing RecentManga entries by manga id and saves updated ones in one batch.
     */
    private final RecentDataSource recentDataSource;

    @Override
    public Object sync(List updatedData, MangaDatabase.ProgressListener progressListener,
        Boolean isMRSource) {
        Intrinsics.checkParameterIsNotNull(updatedData, "updatedData");
        List<RecentManga> recentMangas = new ArrayList<>();
        // Items that are not RecentSyncItem, or whose oid is null or empty, are skipped without
        // error.
        for (RecentItem readingHistoryItem : (List<RecentItem>) updatedData) {
            if ((readingHistoryItem instanceof RecentSyncItem)) {
                String mangaOid = readingHistoryItem.oid;
                if (!(mangaOid == null || "".equals(mangaOid))) {
                    if (readingHistoryItem.oid == null) {
                        Intrinsics.throwNpe();
                    }
                    // blockingFirst() waits until the manga lookup finishes.
                    Manga manga = getMangaByOid(mangaOid).blockingFirst();
                    Intrinsics.checkExpressionValueIsNotNull(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
                    MangaDao mangaDao = OrmliteChapterCacheService.getChapterCache();
                    // When disabled, the manga's local chapters are kept and no read flags are
                    // set, but the read chapter ids and the recent entry are still looked up.
                    if (isEnabled()) {
                        Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
                        // Local chapters are deleted before the read flags are set, so the flags
                        // land on a freshly reset chapter set.
                        mangaDao.deleteLocalChapters(manga.getId());
                    }
                    List<Integer> readChapterList = mangaDao.getIdsByTitles(
                        ((RecentSyncItem) readingHistoryItem).readChapterIds);
                    if (!(readChapterList == null || readChapterList.isEmpty()) && isEnabled()) {
                        mangaDao.setFlag(readChapterList, true);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
                    // Only mangas that already have a recent entry are updated; an item for a
                    // manga without one is dropped, because no new RecentManga is created.
                    Map recentMangaMap = this.recentDataSource.getRecentMangasByIds(
                        Collections.singletonList(manga.getId()));
                    if (!recentMangaMap.isEmpty()) {
                        RecentManga recentManga = (RecentManga) CollectionsKt.first(recentMangaMap.values());
                        // Each field below is overwritten only when the item carries a non-null
                        // value, so missing fields keep their local values.
                        Long readTime = ((RecentSyncItem) readingHistoryItem).readTime;
                        if (readTime != null) {
                            long longValue = readTime.longValue();
                            Intrinsics.checkExpressionValueIsNotNull(recentManga, "recentManga");
                            recentManga.setReadTime(longValue);
                        }
                        String chapterId = ((RecentSyncItem) readingHistoryItem).chapterId;
                        if (chapterId != null) {
                            Intrinsics.checkExpressionValueIsNotNull(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
                            MangaDao mangaDao2 = OrmliteChapterCacheService.getChapterCache();
                            // The chapter is looked up by the item's chapterId, and the recent
                            // entry takes that chapter's local id and title.
                            Map chapterMap = mangaDao2.getChaptersByIds(Collections.singletonList(chapterId));
                            if (!chapterMap.isEmpty()) {
                                MangaChapter mangaChapter = (MangaChapter) CollectionsKt.first(chapterMap.values());
                                Intrinsics.checkExpressionValueIsNotNull(recentManga, "recentManga");
                                Intrinsics.checkExpressionValueIsNotNull(mangaChapter, "mangaChapter");
                                recentManga.setChapId(mangaChapter.getId());
                                recentManga.setChapName(mangaChapter.getTitle());
                            }
                        }
                        Integer currentPage = ((RecentSyncItem) readingHistoryItem).currentPage;
                        if (currentPage != null) {
                            int intValue = currentPage.intValue();
                            Intrinsics.checkExpressionValueIsNotNull(recentManga, "recentManga");
                            recentManga.setCurrentPage(intValue);
                        }
                        Integer showFlagValue = ((RecentSyncItem) readingHistoryItem).showFlag;
                        if (showFlagValue != null) {
                            int showFlag = showFlagValue.intValue();
                            Intrinsics.checkExpressionValueIsNotNull(recentManga, "recentManga");
                            // showInRecent is true only when showFlag equals BooleanFlag.TRUE; any
                            // other value hides the entry.
                            recentManga.setShowInRecent(showFlag == BooleanFlag.TRUE.value);
                        }
                        recentMangas.add(recentManga);
                    }
                }
            }
        }
        // isEnabled is checked again here, so nothing is saved if the service is disabled by the
        // end of the loop.
        if (!recentMangas.isEmpty() && isEnabled()) {
            this.recentDataSource.saveAll(recentMangas);
        }
        return Unit.INSTANCE;
    }

    public ReadingHistoryCacheService() {
        super("ReadingHistoryCacheService");
        this.recentDataSource = RecentDataSource.getInstance();
    }

    /**
     * Emits once: the oids of the series in the reading history whose read chapters have not been
     * synced yet, in table order, each once. markMangaSynced takes an oid off this list.
     */
    public final Observable<List<String>> getMangaFlow() {
        // fromCallable defers the reads until subscription, and each new subscription reads the
        // settings and the recent table again.
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws JSONException {
                // The synced list is read once per emission, and a malformed stored value makes
                // the callable fail with JSONException.
                List<String> synced = getSyncedOids();
                List<String> oids = new ArrayList<>();
                List<RecentManga> recents = OrmliteCacheServiceImpl.getInstance().getAll(RecentManga.class);
                if (recents != null) {
                    for (RecentManga recent : recents) {
                        String oid = recent.getMangaOid();
                        // The list's contains check removes duplicate oids, so a series with
                        // several recent rows appears once, at its first position.
                        if (oid != null && !oid.isEmpty() && !synced.contains(oid) && !oids.contains(oid)) {
                            oids.add(oid);
                        }
                    }
                }
                return oids;
            }
        });
    }

    /**
     * Records the series whose read chapters are now synced, so the lazy sync skips them.
     */
    public final synchronized void markMangaSynced(List<String> oids) throws JSONException {
        // synchronized makes this read-modify-write atomic on this instance, so two concurrent
        // calls cannot overwrite each other's additions.
        List<String> synced = getSyncedOids();
        JSONArray stored = new JSONArray(synced);
        for (String oid : oids) {
            // Null oids and oids already stored are skipped. Adding each oid to synced also drops
            // repeats within the same call.
            if (oid != null && !synced.contains(oid)) {
                stored.put(oid);
                synced.add(oid);
            }
        }
        // The whole array is written back under the same key that getSyncedOids reads.
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-synced-oids", stored.toString());
    }

    private List<String> getSyncedOids() throws JSONException {
        // A missing or empty stored string gives an empty list, so on first use every recent
        // series counts as unsynced.
        String stored = AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-synced-oids");
        List<String> oids = new ArrayList<>();
        if (stored != null && !stored.isEmpty()) {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                oids.add(array.getString(i));
            }
        }
        return oids;
    }

}
