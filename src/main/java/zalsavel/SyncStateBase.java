/*
 * Keeps sync bookkeeping per prefix in the sync settings store: the latest timestamp seen for
 * items of the MR source and for items of other sources, a result hash for each group, and one
 * merge option shared by every prefix. Subclasses implement sync. updateSyncTimestamps splits
 * updated items by source type and stores each group's newest timestamp, and the hash setters
 * write only while enabled. Static helpers fetch manga, recents, favorites and chapter names
 * through the app injector's repositories. getMangasByIds queries ids in chunks and zips the chunk
 * results back into one list.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncStateBase {
    /**
     * Shared holder with no members of its own; its constructor argument is ignored.
     */
    public static final DefaultCompanion DEFAULT_COMPANION = new DefaultCompanion((byte) 0);
    /**
     * Volatile, so a change made on one thread is seen by others. updateSyncTimestamps and both
     * hash setters do nothing while it is false; the getters and clearSyncState ignore it.
     */
    public volatile boolean enabled;
    /**
     * For a prefix p the keys are p-updated-at, p-updated-at-other-source, p-sync-result-hash and
     * p-sync-result-hash-other-source, so instances with different prefixes keep separate state.
     */
    public final String prefix;

    /**
     * The listener and ignoreNotify may be null; syncWithDefaults$default passes null for whichever
     * its mask selects.
     */
    public abstract Object sync(List<? extends RecentItem> updatedData, MangaDatabase.ProgressListener progressListener, Boolean ignoreNotify);

    /**
     * A null prefix makes the Kotlin check throw before any field is set; new instances start
     * enabled.
     */
    public SyncStateBase(String prefix) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        this.prefix = prefix;
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Reads the store twice, once for the debug log and once for the value returned, so both
     * reflect whatever is stored under the MR key at each read.
     */
    public final String getMrSourceUpdatedAt() {
        Logger2.logger.debug("INITIAL_SYNC - UPDATED AT - GET MRSource " + AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-updated-at"), new Object[0]);
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-updated-at");
    }

    /**
     * Same lookup under the other-sources key, but logged at info level instead of debug.
     */
    public final String getOtherSourceUpdatedAt() {
        Logger2.logger.info("INITIAL_SYNC - UPDATED AT - GET OtherSource " + AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-updated-at-other-source"), new Object[0]);
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-updated-at-other-source");
    }

    /**
     * Overwrites the stored value even while disabled and even with null, unlike
     * updateSyncTimestamps, which checks enabled and skips null dates.
     */
    public final void setMrSourceUpdatedAt(String updatedAt) {
        Logger2.logger.info("CacheService --- MRSource UpdatedAt: " + updatedAt, new Object[0]);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-updated-at", updatedAt);
    }

    /**
     * Writes without logging and without checking enabled.
     */
    public final void setOtherSourceUpdatedAt(String updatedAt) {
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-updated-at-other-source", updatedAt);
    }

    /**
     * Removes both timestamps and the shared merge option. It writes md5Hex("") for both hashes
     * instead of removing them, so a cleared state reads the same hash as one never set.
     */
    public final void clearSyncState() {
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().remove(this.prefix + "-updated-at");
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().remove(this.prefix + "-updated-at-other-source");
        // This key carries no prefix, so clearing any one instance's state also clears the merge
        // option for every other instance.
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().remove("user-merge-data-option");
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash", HashUtils.md5Hex(""));
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash-other-source", HashUtils.md5Hex(""));
    }

    /**
     * Bit 2 of mask replaces progressListener with null and bit 4 replaces ignoreNotify; data is always
     * passed. For mask = 6, both become null.
     */
    public static Object syncWithDefaults$default(SyncStateBase syncStateBase, List data, MangaDatabase.ProgressListener progressListener, Boolean ignoreNotify, int mask, Object obj) {
        // For mask 2 only the listener becomes null and ignoreNotify is passed as given; for mask
        // 0 both arguments are passed unchanged.
        return syncStateBase.sync(data, (mask & 2) != 0 ? (MangaDatabase.ProgressListener) null : progressListener, (mask & 4) != 0 ? (Boolean) null : ignoreNotify);
    }

    /**
     * Asks the manga repository for the given oids, requesting the CHAPTERS and BASIC_INFO
     * sections; each Kotlin check throws if the repository manager or the returned Observable is
     * null.
     */
    public static Observable<List<Manga>> getMangasByOids(List<String> oids) {
        Intrinsics.checkNotNullParameter(oids, "oids");
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        Observable<List<Manga>> mangasByUrlsAndSources = repositoryManager.mangaRepository.getMangasByUrlsAndSources(oids, MangaSection.toList(MangaSection.CHAPTERS, MangaSection.BASIC_INFO));
        Intrinsics.checkNotNullExpressionValue(mangasByUrlsAndSources, "Injector.getAppComponent…aSectionType.BASIC_INFO))");
        return mangasByUrlsAndSources;
    }

    /**
     * Looks up a single manga by oid through the manga repository; a null manager or a null
     * Observable makes the check throw.
     */
    public static Observable<Manga> getMangaByOid(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        Observable<Manga> mangaByUrl = repositoryManager.mangaRepository.getMangaByUrl(oid);
        Intrinsics.checkNotNullExpressionValue(mangaByUrl, "Injector.getAppComponent…asicMangaInfoFromOid(oid)");
        return mangaByUrl;
    }

    /**
     * Same pattern as getMangaByOid, keyed by numeric id instead of oid.
     */
    public static Observable<Manga> getMangaById(int id) {
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        Observable<Manga> mangaById = repositoryManager.mangaRepository.getMangaById(id);
        Intrinsics.checkNotNullExpressionValue(mangaById, "Injector.getAppComponent…ory.getBasicMangaInfo(id)");
        return mangaById;
    }

    /**
     * Example: 2500 ids give chunks [0,1000), [1000,2000) and [2000,2500), three repository
     * queries whose lists are zipped back together in that order. An empty list takes the first
     * branch as the range [0,0), which getMangasForRange answers with an empty list.
     */
    public final Observable<List<Manga>> getMangasByIds(List<Integer> listId) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        // ids are queried in chunks of at most 1000
        List arrayList = new ArrayList();
        if (listId.size() <= 1000) {
            arrayList.add(getMangasForRange(listId, 0, listId.size()));
        } else {
            int size = listId.size();
            for (int i = 0; i < size; i += 1000) {
                arrayList.add(getMangasForRange(listId, i, Math.min(size, i + 1000)));
            }
        }
        if (arrayList.isEmpty()) {
            Observable<List<Manga>> just = Observable.just(new ArrayList());
            Intrinsics.checkNotNullExpressionValue(just, "Observable.just(ArrayList())");
            return just;
        }
        // zip waits for one emission from every chunk Observable and hands them, in chunk order,
        // to SyncStateBase$1; an error in any chunk makes the combined Observable fail.
        Observable<List<Manga>> zip = Observable.zip((Iterable) arrayList, (Function) SyncStateBase$1.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(zip, "Observable.zip(observabl…@zip result\n            }");
        return zip;
    }

    /**
     * When start is not below end this returns an empty list without touching the repository.
     * Otherwise subList is a view backed by the caller's list, not a copy, so that list must not
     * change structurally while the query reads it.
     */
    private static Observable<List<Manga>> getMangasForRange(List<Integer> list, int start, int end) {
        Observable<List<Manga>> just;
        if (start >= end) {
            just = Observable.just(new ArrayList());
            Intrinsics.checkNotNullExpressionValue(just, "Observable.just(ArrayList())");
        } else {
            List inputList = list.subList(start, end);
            AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
            Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
            just = repositoryManager.mangaRepository.getMangasByCollection(inputList);
            Intrinsics.checkNotNullExpressionValue(just, "Injector.getAppComponent….getMangaByIds(inputList)");
        }
        return just;
    }

    /**
     * The Kotlin check throws if the cache repository returns null for id, so a missing recent
     * entry surfaces as an exception rather than a null result.
     */
    public static RecentManga getRecentManga(int id) {
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        RecentManga recent = repositoryManager.cacheRepository.getRecent(id);
        Intrinsics.checkNotNullExpressionValue(recent, "Injector.getAppComponent…tRepository.getRecent(id)");
        return recent;
    }

    /**
     * Only checks that the injector's cache service manager is non-null; the lookup itself goes
     * through OrmliteCacheServiceImpl's shared instance, and its result is returned without a null
     * check, unlike getRecentManga.
     */
    public static Favorite getFavorite(int id) {
        Intrinsics.checkNotNullExpressionValue(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
        return OrmliteCacheServiceImpl.getInstance().getById(Integer.valueOf(id), Favorite.class);
    }

    /**
     * Resolves one chapter id through the purchase helper repository; a null result makes the
     * Kotlin check throw.
     */
    public static String getChapterOid(int chapId) {
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        String chapterOidFromId = repositoryManager.purchaseHelperRepository.getChapterLabel(chapId);
        Intrinsics.checkNotNullExpressionValue(chapterOidFromId, "Injector.getAppComponent…tChapterOidFromId(chapId)");
        return chapterOidFromId;
    }

    /**
     * Batch form of getChapterOid: one repository call for all ids, with a throw if the returned
     * list is null.
     */
    public static List<String> getChapterOids(List<Integer> chapIds) {
        Intrinsics.checkNotNullParameter(chapIds, "chapIds");
        AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        List<String> chapterOidsFromIds = repositoryManager.purchaseHelperRepository.getChapterNamesByIds(chapIds);
        Intrinsics.checkNotNullExpressionValue(chapterOidsFromIds, "Injector.getAppComponent…apterOidsFromIds(chapIds)");
        return chapterOidsFromIds;
    }

    /**
     * Reads the chapter names stored for mangaId in the shared chapter cache; the first check only
     * confirms the cache service manager exists, and a null list throws.
     */
    public static List<String> getReadChapterOids(int mangaId) {
        Intrinsics.checkNotNullExpressionValue(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
        List chapterNames = OrmliteChapterCacheService.getChapterCache().getChapterNames(mangaId);
        Intrinsics.checkNotNullExpressionValue(chapterNames, "Injector.getAppComponent…tReadChapterOids(mangaId)");
        return chapterNames;
    }

    /**
     * Does nothing while disabled or when updatedData is empty, leaving both stored timestamps as
     * they were. A group's timestamp is stored only when SyncHelpers returns a non-null latest
     * value, so a batch holding only MR items leaves the other-sources timestamp unchanged.
     */
    public void updateSyncTimestamps(List<? extends RecentItem> updatedData, Boolean isMergeAllow) {
        Intrinsics.checkNotNullParameter(updatedData, "updatedData");
        if (this.enabled && !updatedData.isEmpty()) {
            List recentItemsMr = new ArrayList();
            List recentItemsOtherSources = new ArrayList();
            for (RecentItem recentItem : updatedData) {
                // source type 71 marks items of the MR source
                Number sourceType = recentItem.sourceType;
                // A null sourceType counts as another source. Example: items with source types 71,
                // 5 and null put one item in the MR group and two in the other group.
                if (sourceType == null || sourceType.intValue() != 71) {
                    recentItemsOtherSources.add(recentItem);
                } else {
                    recentItemsMr.add(recentItem);
                }
            }
            String latestDate = SyncHelpers.Helpers.latestTimestamp((List) recentItemsMr);
            if (latestDate != null) {
                Logger2.logger.info("INITIAL_SYNC - UPDATED AT - SET MRSource " + latestDate, new Object[0]);
                setMrSourceUpdatedAt(latestDate);
            }
            latestDate = SyncHelpers.Helpers.latestTimestamp((List) recentItemsOtherSources);
            if (latestDate != null) {
                Logger2.logger.info("INITIAL_SYNC - UPDATED AT - SET OtherSource " + latestDate, new Object[0]);
                setOtherSourceUpdatedAt(latestDate);
            }
        }
    }

    /**
     * A null hash fails the Kotlin check before enabled is tested; while disabled, the call stores
     * nothing.
     */
    public final void setSyncResultHash(String hash) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        if (this.enabled) {
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash", hash);
        }
    }

    /**
     * Same rules as setSyncResultHash, applied to the other-sources hash key.
     */
    public final void setSyncResultHashOtherSource(String hash) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        if (this.enabled) {
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash-other-source", hash);
        }
    }

    /**
     * When nothing is stored, writes md5Hex("") back and returns it, so the first read persists a
     * value and matches what clearSyncState leaves behind.
     */
    public final String getSyncResultHash() {
        String string = AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-sync-result-hash");
        if (string == null) {
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash", HashUtils.md5Hex(""));
            string = HashUtils.md5Hex("");
            Intrinsics.checkNotNullExpressionValue(string, "CryptoUtils.md5Hash(\"\")");
        }
        return string;
    }

    /**
     * Same fallback as getSyncResultHash, applied to the other-sources hash key.
     */
    public final String getSyncResultHashOtherSource() {
        String string = AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString(this.prefix + "-sync-result-hash-other-source");
        if (string == null) {
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString(this.prefix + "-sync-result-hash-other-source", HashUtils.md5Hex(""));
            string = HashUtils.md5Hex("");
            Intrinsics.checkNotNullExpressionValue(string, "CryptoUtils.md5Hash(\"\")");
        }
        return string;
    }

    /**
     * Stores the enum constant's name under the shared unprefixed key, or passes null to the store
     * when optionType is null.
     */
    public static final void setUserMergeDataOption(SyncConflictPolicy optionType) {
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putString("user-merge-data-option", optionType != null ? optionType.name() : null);
    }

    /**
     * Reverses the setter through valueOf, which throws IllegalArgumentException if the stored
     * text names no SyncConflictPolicy constant; a missing value gives null.
     */
    public static final SyncConflictPolicy getUserMergeDataOption() {
        String string = AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getString("user-merge-data-option");
        return string != null ? SyncConflictPolicy.valueOf(string) : null;
    }

    /**
     * Empty holder; its byte constructor only forwards to the private one and ignores its
     * argument.
     */
    public static final class DefaultCompanion {
        private DefaultCompanion() {
        }

        public DefaultCompanion(byte b) {
            this();
        }
    }
}
