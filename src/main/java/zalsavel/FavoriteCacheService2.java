/*
 * Applies a batch of synced favorite records to the local favorites store, then records sync
 * timestamps for the batch's source. sync splits the batch by status into entries to add or update
 * and entries to remove. It resolves manga and chapter oids to local ids through the injected
 * repositories, then creates or updates Favorite rows with their new-chapter lists. It deletes
 * favorites for removed entries and tells CloudSyncManager about both kinds of change. It ends by
 * calling updateSyncTimestamps, which hashes the batch and stores an updated-at value taken from
 * the newest item, and it blocks the calling thread on the repository lookups.
 */
package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sync handler for favorites, registered with SyncStateBase under the name "FavoriteCacheService";
 * sync and updateSyncTimestamps override the base hooks.
 */
public final class FavoriteCacheService2 extends SyncStateBase {
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * Reads existing Favorite rows by manga id, and saves, batch-inserts and deletes them.
     */
    private final FavoriteDataSource favoriteDataSource;
    /**
     * Narrows the ids of un-favorited mangas before their per-manga settings are checked for
     * auto-download.
     */
    private final DownloadDao idRepository;
    /**
     * Kept so the constructor can pull the manga, chapter and settings repositories from one
     * place.
     */
    private final AppRepositoryManager repoManager;
    /**
     * Looks up Manga rows, with basic info and chapters, from lists of manga oids.
     */
    private final MangaDatabase mangaRepository;
    /**
     * Turns lists of chapter oids into local chapter ids for the added and removed chapter maps.
     */
    private final ChapterRepository chapterRepository;
    /**
     * Supplies the per-manga MangaSpecificData whose auto-download flag keeps a manga out of the
     * removal notice.
     */
    private final MangaSpecificDataStore settingsRepository;

    /**
     * All collaborators come from the app injector or singletons at construction, so the injector
     * must be set up before this service is created.
     */
    public FavoriteCacheService2() {
        super("FavoriteCacheService");
        // repoManager has to be assigned first because the three repository fields below are read
        // from it, each after a non-null check.
        this.repoManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        AppRepositoryManager repoManager = this.repoManager;
        Intrinsics.checkExpressionValueIsNotNull(repoManager, "repoManager");
        this.mangaRepository = repoManager.mangaRepository;
        AppRepositoryManager repoManager2 = this.repoManager;
        Intrinsics.checkExpressionValueIsNotNull(repoManager2, "repoManager");
        this.chapterRepository = repoManager2.purchaseHelperRepository;
        Intrinsics.checkExpressionValueIsNotNull(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
        // The download cache is read through ServiceFacade, not through repoManager.
        this.idRepository = ServiceFacade.getDownloadCache();
        this.favoriteDataSource = FavoriteDataSource.getInstance();
        AppRepositoryManager repoManager3 = this.repoManager;
        Intrinsics.checkExpressionValueIsNotNull(repoManager3, "repoManager");
        this.settingsRepository = repoManager3.stickerRepository;
    }

    @Override
    public Object sync(List updatedData, MangaDatabase.ProgressListener progressListener,
        Boolean isMRSource) {
        // A null batch fails here; an empty batch still runs the lookups and ends by updating the
        // timestamps.
        Intrinsics.checkParameterIsNotNull(updatedData, "updatedData");
        // The source label depends only on the appSync flag of the last item and is used only in
        // log messages. For example, a batch whose last item has appSync true logs as "MRSource".
        String source = !updatedData.isEmpty() && ((AppSyncFavorite) CollectionsKt.last(
            updatedData)).appSync ? "MRSource" : "OtherSource";
        Logger2.instance.log("FavoriteCacheService --- " + source + " --- updatedData size: " +
            updatedData.size(), new Object[0]);
        // First pass: status equal to BooleanFlag.FALSE marks an entry to add or update, status
        // equal to TRUE marks an entry to remove, and a null or other status is ignored.
        List<AppSyncFavorite> removedFavData = new ArrayList<>();
        // Keyed by oid, so a later entry with the same oid replaces an earlier one, and entries
        // with a null oid are dropped.
        HashMap<String, AppSyncFavorite> favData = new HashMap<>();
        for (AppSyncFavorite appSyncFavorite : (List<AppSyncFavorite>) updatedData) {
            Number number = appSyncFavorite.status;
            if (number != null && number.intValue() == BooleanFlag.FALSE.value) {
                String str = appSyncFavorite.oid;
                if (str != null) {
                    favData.put(str, appSyncFavorite);
                }
            }
            Number number2 = appSyncFavorite.status;
            if (number2 != null && number2.intValue() == BooleanFlag.TRUE.value) {
                removedFavData.add(appSyncFavorite);
            }
        }
        Logger2.instance.log("FavoriteCacheService --- " + source + " removedFavData size: " +
            removedFavData.size(), new Object[0]);
        // Blocks on blockingFirst(). Only mangas found locally take part in adding or updating.
        List<Manga> favMangaListTemp = (List<Manga>) this.mangaRepository.getMangasByUrlsAndSources(
            CollectionsKt.toList(favData.keySet()),
            MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS)).blockingFirst();
        // Chapter ids per manga oid, filled in a second pass over the batch; each map holds one
        // list per oid, and a repeated oid keeps the last list.
        HashMap<String, List<Integer>> addedChapterIdsByOid = new HashMap<>();
        HashMap<String, List<Integer>> removedChapterIdsByOid = new HashMap<>();
        for (AppSyncFavorite appSyncFavorite : (List<AppSyncFavorite>) updatedData) {
            if (appSyncFavorite.status != null && appSyncFavorite.status.intValue() ==
                BooleanFlag.FALSE.value) {
                String oid = appSyncFavorite.oid;
                if (oid != null) {
                    // extraIds holds chapter oids to add as new chapters; after filtering they
                    // become local ids through toChapterIds.
                    List<String> extraIds = appSyncFavorite.extraIds;
                    if (extraIds != null) {
                        Collection<String> existingChapterOids = SyncCacheManager.getChapterOids(oid);
                        List<String> newChapsToAddList = new ArrayList<>();
                        for (String chapterOid : extraIds) {
                            // chapters already known for this manga are not added again
                            if (!existingChapterOids.isEmpty() && existingChapterOids.contains(chapterOid)) {
                                continue;
                            }
                            newChapsToAddList.add(chapterOid);
                        }
                        List<Integer> addedChapterIds = this.chapterRepository.toChapterIds(newChapsToAddList);
                        Intrinsics.checkExpressionValueIsNotNull(addedChapterIds, "chapterRepository.getCha\u2026omOids(newChapsToAddList)");
                        addedChapterIdsByOid.put(oid, addedChapterIds);
                    }
                    // ids holds chapter oids to take out of the new-chapter list. They are
                    // converted without filtering.
                    List<String> ids = appSyncFavorite.ids;
                    if (ids != null) {
                        List<Integer> removedChapterIds = this.chapterRepository.toChapterIds(ids);
                        Intrinsics.checkExpressionValueIsNotNull(removedChapterIds, "chapterRepository.getChapterIdsFromOids(it)");
                        removedChapterIdsByOid.put(oid, removedChapterIds);
                    }
                }
            }
        }
        List<Pair<Manga, Boolean>> favoritesToAddPairs = new ArrayList<>();
        Intrinsics.checkExpressionValueIsNotNull(favMangaListTemp, "favMangaListTemp");
        List<Integer> favMangaIds = new ArrayList<>(favMangaListTemp.size());
        for (Manga manga : favMangaListTemp) {
            favMangaIds.add(manga.getId());
        }
        // One batch query for all found mangas, keyed by manga id, so the loops below can tell new
        // favorites from existing ones.
        Map<Integer, Favorite> favoriteMap = this.favoriteDataSource.getFavoritesByIds(favMangaIds);
        for (Manga manga : favMangaListTemp) {
            // Mangas whose oid has no add or update entry are skipped.
            AppSyncFavorite favoriteData = favData.get(manga.getOid());
            if (favoriteData != null) {
                boolean isAfterMRSourceDate;
                // The stored updated-at checked against the entry's title field depends on the
                // source: the MR value when appSync is set, the other-source value otherwise.
                if (favoriteData.appSync) {
                    isAfterMRSourceDate = IsoDateUtils.IsoDateHelper.isBefore(getMrSourceUpdatedAt(), favoriteData.title);
                } else {
                    isAfterMRSourceDate = IsoDateUtils.IsoDateHelper.isBefore(getOtherSourceUpdatedAt(), favoriteData.title);
                }

                // Each found manga is queued with its flag, whether or not a favorite exists, so
                // the next loop can create the missing ones.
                favoritesToAddPairs.add(new Pair<>(manga, isAfterMRSourceDate));
                // With the flag set and a favorite already stored, the new-chapter list is
                // replaced outright by this batch's added ids, not merged. For example, [1,2] with
                // added [5] becomes [5].
                if (isAfterMRSourceDate) {
                    Favorite favorite = favoriteMap.get(manga.getId());
                    if (favorite != null) {
                        ArrayList<Integer> newChapters = new ArrayList<>();
                        List<Integer> addedChapterIds = addedChapterIdsByOid.get(manga.getOid());
                        if (addedChapterIds != null) {
                            newChapters.addAll(addedChapterIds);
                        }
                        favorite.setNewChapters(newChapters);
                        favorite.setNumNewChapters(newChapters.size());
                        this.favoriteDataSource.saveAsync(favorite);
                    }
                }
            }
        }
        List<Favorite> favoritesToAdd = new ArrayList<>();
        List<String> addedMangaOids = new ArrayList<>();
        // Second pass: a missing favorite is created with the added chapters; an existing favorite
        // whose flag is false gets its list merged. An existing favorite whose flag is true was
        // already saved in the loop above and is left alone here.
        for (Pair<Manga, Boolean> pair : favoritesToAddPairs) {
            Manga manga = pair.first;
            boolean isAfterMRSourceDate = pair.second;
            Favorite favoriteToAdd = favoriteMap.get(manga.getId());
            ArrayList<Integer> addedChapterIds = new ArrayList<>();
            List<Integer> addedIds = addedChapterIdsByOid.get(manga.getOid());
            if (addedIds != null) {
                addedChapterIds.addAll(addedIds);
            }
            ArrayList<Integer> removedChapterIds = new ArrayList<>();
            List<Integer> removedIds = removedChapterIdsByOid.get(manga.getOid());
            if (removedIds != null) {
                removedChapterIds.addAll(removedIds);
            }
            // New Favorite rows are collected and saved together through saveAll, and their manga
            // oids are passed to the change notice.
            if (favoriteToAdd == null) {
                Favorite item = new Favorite(manga);
                item.setNewChapters(addedChapterIds);
                item.setNumNewChapters(addedChapterIds.size());
                favoritesToAdd.add(item);
                addedMangaOids.add(item.getMangaOid());
                continue;
            }
            // Merge for an existing favorite: removed ids are taken out, then added ids are
            // appended if missing. For example, [1,2,3] with removed [2] and added [3,4] becomes
            // [1,3,4].
            if (!isAfterMRSourceDate) {
                ArrayList<Integer> newChapters = favoriteToAdd.getNewChapters();
                if (newChapters == null) {
                    newChapters = new ArrayList<>();
                }
                for (Integer next : removedChapterIds) {
                    int intValue = next;
                    if (newChapters.contains(intValue)) {
                        // Integer.valueOf selects List.remove(Object), so the value is removed and
                        // not the element at that index.
                        newChapters.remove(Integer.valueOf(intValue));
                    }
                }
                int size = removedChapterIds.size();
                for (int i = 0; i < size; i++) {
                    if (newChapters.contains(removedChapterIds.get(i))) {
                        newChapters.remove(removedChapterIds.get(i));
                    }
                }
                // The contains check keeps each added chapter id in the list only once.
                for (Integer addedId : addedChapterIds) {
                    int intValue2 = addedId;
                    if (!newChapters.contains(intValue2)) {
                        newChapters.add(intValue2);
                    }
                }
                favoriteToAdd.setNewChapters(newChapters);
                favoriteToAdd.setNumNewChapters(newChapters.size());
                this.favoriteDataSource.saveAsync(favoriteToAdd);
            }
        }
        // Runs even when favoritesToAdd is empty, and the change notice is sent with the possibly
        // empty oid list whenever a CloudSyncManager instance exists.
        this.favoriteDataSource.saveAll(favoritesToAdd);
        CloudSyncManager instance = CloudSyncManager.getInstance();
        if (instance != null) {
            instance.notifyChanged(addedMangaOids, true);
        }
        // Removal phase: oids of entries marked for removal are resolved to mangas with a second
        // blocking lookup.
        List<String> removedOids = new ArrayList<>(removedFavData.size());
        for (AppSyncFavorite favoriteData : removedFavData) {
            removedOids.add(favoriteData.oid);
        }
        List<Manga> toRemoveMangaList = (List<Manga>) this.mangaRepository.getMangasByUrlsAndSources(removedOids,
            MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS)).blockingFirst();
        Intrinsics.checkExpressionValueIsNotNull(toRemoveMangaList, "toRemoveMangaList");
        List<Integer> toRemoveMangaIds = new ArrayList<>(toRemoveMangaList.size());
        for (Manga manga : toRemoveMangaList) {
            toRemoveMangaIds.add(manga.getId());
        }
        Map<Integer, Favorite> toRemoveFavoriteMap = this.favoriteDataSource.getFavoritesByIds(toRemoveMangaIds);
        List<Integer> removeList = new ArrayList<>();
        Logger2.instance.log("FavoriteCacheService --- " + source + " --- toRemoveMangaList size: " +
            toRemoveMangaList.size(), new Object[0]);
        // Only mangas that currently have a favorite are removed, so entries for mangas not
        // favorited locally are ignored.
        for (Manga manga3 : toRemoveMangaList) {
            if (toRemoveFavoriteMap.get(manga3.getId()) != null) {
                removeList.add(manga3.getId());
            }
        }
        this.favoriteDataSource.removeByIds(removeList);
        // A copy of removeList, so pruning it for the notice below leaves the logged count
        // unchanged.
        List<Integer> unfavoritedMangaIds = new ArrayList<>(removeList);
        // Only ids returned by the download cache have their settings checked; other removed ids
        // always stay in the removal notice.
        List<Integer> ids2 = this.idRepository.getMangaIdsIn(unfavoritedMangaIds);
        Map<Integer, MangaSpecificData> settings = this.settingsRepository.getSpecificDataMap(ids2);
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        for (Map.Entry<Integer, MangaSpecificData> setting : settings.entrySet()) {
            MangaSpecificData value = setting.getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "setting.value");
            if (value.isAutoDownloadChapter()) {
                // getKey() is an Integer, so this calls remove(Object) and drops that manga id,
                // keeping mangas with auto-download on out of notifyRemoved.
                unfavoritedMangaIds.remove(setting.getKey());
            }
        }
        CloudSyncManager instance2 = CloudSyncManager.getInstance();
        if (instance2 != null) {
            instance2.notifyRemoved(unfavoritedMangaIds, false);
        }
        Logger2.instance.log("FavoriteCacheService --- " + source + " --- favoriteDataSource.delete(removeList) size: " +
            removeList.size(), new Object[0]);
        Logger2.instance.log("FavoriteCacheService " + source + " - UPDATED AT - SET - FavoriteCacheService", new Object[0]);
        // Timestamps are updated from the whole batch, including ignored and removal entries,
        // after all favorite writes have been issued.
        updateSyncTimestamps(updatedData, isMRSource);
        return Unit.INSTANCE;
    }

    @Override
    public void updateSyncTimestamps(List<? extends RecentItem> updatedData, Boolean isMRSource) {
        // Milliseconds taken off the newest item timestamp before it is stored. It drops to 0 when
        // the batch hashes the same as the last stored hash for the same source.
        int timeDiff = 10;
        Intrinsics.checkParameterIsNotNull(updatedData, "updatedData");
        // When the service is disabled nothing is hashed or stored, and a null isMRSource is not
        // checked.
        if (isEnabled()) {
            if (isMRSource == null) {
                // sneakyThrow lets the checked Exception leave a method that declares none.
                throw sneakyThrow(new Exception("isMRSource must not be null"));
            }

            boolean isEmpty = true;
            String hash;
            if (isMRSource) {
                hash = hashFavoriteList((List) updatedData);
                // Inside this branch isMRSource is true, so the comparison is against the
                // MR-source hash.
                if (Intrinsics.areEqual(hash, isMRSource ? getSyncResultHash() : getSyncResultHashOtherSource())) {
                    timeDiff = 0;
                }
                Logger2.instance.log("FavoriteCacheService --- mrTimeDiff: " + timeDiff, new Object[0]);
                // The new hash is stored even when the batch is empty, so the next call compares
                // against this batch.
                setSyncResultHash(hash);
                if (!updatedData.isEmpty()) {
                    isEmpty = false;
                }

                if (!isEmpty) {
                    String latestUpdatedAt = SyncHelpers.Helpers.latestTimestamp(updatedData);
                    if (latestUpdatedAt != null) {
                        Logger2.instance.log("INITIAL_SYNC - " + "UPDATED AT" + " - SET MRSource " + latestUpdatedAt,
                            new Object[0]);
                        Date date = IsoDateUtils.HELPER.parse(latestUpdatedAt);
                        // For example, a newest timestamp parsed to 1000 ms is stored as 990 ms,
                        // or as 1000 ms when the hash matched and timeDiff is 0.
                        String format = IsoDateUtils.IsoDateHelper.format(date != null ? Long.valueOf(date.getTime() - timeDiff) : null);
                        setMrSourceUpdatedAt(format);
                    }
                }
            } else {
                // Same steps as the MR branch, but using the other-source hash and updated-at.
                hash = hashFavoriteList((List) updatedData);
                if (Intrinsics.areEqual(hash, isMRSource ? getSyncResultHash() : getSyncResultHashOtherSource())) {
                    timeDiff = 0;
                }
                Logger2.instance.log("FavoriteCacheService --- otherTimeDiff: " + timeDiff, new Object[0]);
                setSyncResultHashOtherSource(hash);
                if (!updatedData.isEmpty()) {
                    isEmpty = false;
                }

                if (!isEmpty) {
                    String latestUpdatedAt = SyncHelpers.Helpers.latestTimestamp(updatedData);
                    if (latestUpdatedAt != null) {
                        Logger2.instance.log("INITIAL_SYNC - " + "UPDATED AT" + " - SET OtherSource " + latestUpdatedAt,
                            new Object[0]);
                        Date date = IsoDateUtils.HELPER.parse(latestUpdatedAt);
                        String format = IsoDateUtils.IsoDateHelper.format(date != null ? Long.valueOf(date.getTime() - timeDiff) : null);
                        setOtherSourceUpdatedAt(format);
                    }
                }
            }
        }
    }

    private static String hashFavoriteList(List<AppSyncFavorite> favorites) {
        // Appends "oid,mangaId" for each favorite with no separator between entries, so the digest
        // depends on order: the same favorites in another order give another hash.
        StringBuilder sb = new StringBuilder();
        if (favorites != null) {
            for (final AppSyncFavorite favorite : favorites) {
                sb.append(favorite.oid + ',' + favorite.mangaId);
            }
        }
        // A null list hashes the empty builder, so the result is never built from a null string.
        String hash = HashUtils.md5Hex(sb.toString());
        Intrinsics.checkExpressionValueIsNotNull(hash, "CryptoUtils.md5Hash(Stri\u2026  }\n        }.toString())");
        return hash;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
