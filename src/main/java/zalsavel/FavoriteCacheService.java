/*
 * Syncs favourite records received from the cloud into the local cache. The sync path keeps only
 * entries flagged FALSE, fetches their manga with basic info and chapters, and turns each entry's
 * extra ids into chapter ids. It then inserts a new favourite or merges chapters into the existing
 * one, notifies the sync manager and records timestamps. The static helpers give the package's Rx
 * functions access to the repositories, to the new-chapter names stored on a favourite, and to a
 * merge of those names with incoming oids.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class FavoriteCacheService extends SyncStateBase {
    /**
     * The manga, chapter and settings repositories below are all taken from this manager, and
     * field initializers run before the constructor body, so it is set before they are read.
     */
    final AppRepositoryManager repoManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    final MangaDatabase mangaRepository;
    private final ChapterRepository chapterRepository;
    private final DownloadDao mangaIdRepository;
    final FavoriteDataSource favoriteDataSource;
    private final MangaSpecificDataStore settingsRepository;

    public FavoriteCacheService() {
        super("FavoriteCacheService");
        mangaRepository = repoManager.mangaRepository;
        chapterRepository = repoManager.purchaseHelperRepository;
        // the cache service manager is resolved before its download cache is read
        AppComponentHolder.instance.appInjector.cacheServiceManager();
        mangaIdRepository = ServiceFacade.getDownloadCache();
        favoriteDataSource = FavoriteDataSource.getInstance();
        settingsRepository = repoManager.stickerRepository;
    }

    /**
     * Static accessors let the package's Rx function classes reach these private repositories
     * through the service they hold.
     */
    public static final DownloadDao getMangaIdRepository(FavoriteCacheService service) {
        return service.mangaIdRepository;
    }

    public static final MangaDatabase getMangaRepository(FavoriteCacheService service) {
        return service.mangaRepository;
    }

    /**
     * Returns the names of chapters marked new on the stored favourite for this manga, or an empty
     * list when none is stored.
     */
    public static final List loadNewChapters(FavoriteCacheService service, int mangaId) {
        return service.queryNewChapters(mangaId);
    }

    public static final MangaSpecificDataStore getSettingsRepository(FavoriteCacheService service) {
        return service.settingsRepository;
    }

    @Override
    public final Object sync(List updatedData, MangaDatabase.ProgressListener progressListener, Boolean ignoreNotify) {
        // A null list ends the sync without touching the caches, push topics or sync timestamps.
        if (updatedData == null) {
            return Unit.INSTANCE;
        }

        // Only entries whose status equals BooleanFlag.FALSE are synced; an entry with a null
        // status is skipped.
        List<AppSyncFavorite> newFavorites = new ArrayList<>();
        for (AppSyncFavorite appSyncFavorite : (List<AppSyncFavorite>) updatedData) {
            if (appSyncFavorite.status != null && appSyncFavorite.status.intValue() == BooleanFlag.FALSE.value) {
                newFavorites.add(appSyncFavorite);
            }
        }
        Logger2.logger.info("INITIAL_SYNC - FAVORITE started manga info");
        List<String> oids = new ArrayList<>(newFavorites.size());
        for (AppSyncFavorite appSyncFavorite : newFavorites) {
            oids.add(appSyncFavorite.oid);
        }
        // blockingFirst holds the calling thread until the repository emits its first list of
        // manga.
        List<Manga> mangas = (List<Manga>) mangaRepository.getMangasByUrlsWithProgress(
            oids,
            MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS),
            progressListener).blockingFirst();

        // Maps each synced oid to the chapter ids converted from its extra ids; an entry with a
        // null oid or null extra ids gets no entry, and a repeated oid keeps its last list.
        Map<String, List<Integer>> chapterIdsByOid = new HashMap<>();
        for (Object list : updatedData) {
            AppSyncFavorite appSyncFavorite = (AppSyncFavorite) list;
            if (appSyncFavorite.status != null && appSyncFavorite.status.intValue() == BooleanFlag.FALSE.value) {
                String oid = appSyncFavorite.oid;
                if (oid != null) {
                    List<String> extraIds = appSyncFavorite.extraIds;
                    if (extraIds != null) {
                        chapterIdsByOid.put(oid, chapterRepository.toChapterIds(extraIds));
                    }
                }
            }
        }

        Logger2.logger.info("INITIAL_SYNC - FAVORITE returned manga info");

        List<Favorite> finalInsertData = new ArrayList<>();
        List<Favorite> finalUpdateData = new ArrayList<>();
        List<String> finalSaveAllData = new ArrayList<>();

        Logger2.logger.info("INITIAL_SYNC - FAVORITE Finish query list current favorite in memory ");

        List<Integer> mangaIds = new ArrayList<>(mangas.size());
        for (Manga manga : mangas) {
            mangaIds.add(manga.getId());
        }
        // One batch lookup of the existing favourites, keyed by manga id, decides below between
        // insert and update.
        Map<Integer, Favorite> favoriteMap = favoriteDataSource.getFavoritesByIds(mangaIds);

        for (Object obj : mangas) {
            Manga manga = (Manga) obj;
                // Every fetched manga goes to the push-topic update, whether it is inserted or updated.
                finalSaveAllData.add(manga.getOid());
                Favorite favorite = favoriteMap.get(manga.getId());
                ArrayList<Integer> newChapters = new ArrayList<>();
                List<Integer> integerList = chapterIdsByOid.get(manga.getOid());
                if (integerList != null) {
                    newChapters.addAll(integerList);
                }
                // A manga with no stored favourite gets a new one whose new-chapter list is
                // exactly the incoming ids.
                if (favorite == null) {
                    favorite = new Favorite(manga);
                    favorite.setNewChapters(newChapters);
                    favorite.setNumNewChapters(newChapters.size());
                    finalInsertData.add(favorite);
                } else {
                    // Incoming ids are appended only if missing, so stored [3, 5] merged with [5,
                    // 7] becomes [3, 5, 7] and the count is 3.
                    ArrayList<Integer> currentChapters = favorite.getNewChapters();
                    if (currentChapters == null) {
                        currentChapters = new ArrayList<>();
                    }
                    for (int chapterId : newChapters) {
                        if (!currentChapters.contains(chapterId)) {
                            currentChapters.add(chapterId);
                        }
                    }
                    favorite.setNewChapters(currentChapters);
                    favorite.setNumNewChapters(currentChapters.size());
                    finalUpdateData.add(favorite);
                }
        }

        Logger2.logger.info("INITIAL_SYNC - Finish prepare list batch to save");

        AppComponentHolder.instance.appInjector.cacheServiceManager();
        // Inserts are written before updates, and push topics are updated only after both.
        OrmliteCacheServiceImpl.getInstance().createEntities(finalInsertData);
        AppComponentHolder.instance.appInjector.cacheServiceManager();
        OrmliteCacheServiceImpl.getInstance().updateAll(finalUpdateData);
        CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
        if (cloudSyncManager != null) {
            cloudSyncManager.notifyChanged(finalSaveAllData, true);
        }

        Logger2.logger.info("INITIAL_SYNC - Finish save favorites");

        // Timestamps are recorded from the full incoming list, including entries filtered out
        // above.
        this.updateSyncTimestamps(updatedData, null);

        return Unit.INSTANCE;
    }

    private final List<String> queryNewChapters(int mangaId) {
        Favorite favorite = favoriteDataSource.getFavorite(mangaId);
        // A missing favourite yields the shared immutable empty list, so callers must not add to
        // it.
        List<String> chapterOids = favorite != null ? chapterRepository.getChapterNamesByIds(favorite.getNewChapters()) :
                Collections.EMPTY_LIST;
        return chapterOids;
    }

    /**
     * Starts from the locally stored new-chapter names, then appends each incoming extra id not
     * already present; local [a, b] with incoming [b, c] gives [a, b, c]. Null extra ids leave
     * just the local list.
     */
    public static final List mergeChapterOids(FavoriteCacheService service, Manga manga, AppSyncFavorite data) {
        AbstractCollection result = new ArrayList();
        List localOids = service.queryNewChapters(manga.getId());
        List<String> extraIds = data.extraIds;
        result.addAll((Collection) localOids);
        if (extraIds != null) {
            for (String oid : extraIds) {
                if (!result.contains(oid)) {
                    result.add(oid);
                }
            }
        }
        return (List) result;
    }
}
