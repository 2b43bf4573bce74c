package zalsavel

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the app's four cloud-sync managers (favourites, recent history, read chapters, per-series
 * progress) and the chapter oids already synced for each series, and switches them on and off
 * together.
 */
object SyncCacheManager {

    /** Favourites: the series store of the account services and the manga repository's listener. */
    @JvmStatic
    val readingSyncer: FavoriteSyncManager by lazy { FavoriteSyncManager(AppSyncServiceImpl(), FavoriteCacheService2()) }

    @JvmStatic
    val favoriteSyncer: FavoriteSyncManager
        get() = readingSyncer

    /** Recent history: the library store of the account services and the recent repository's listener. */
    @JvmStatic
    val historySyncer: RecentSyncManager by lazy { RecentSyncManager(AppSyncServiceImpl(), RecentCacheService2()) }

    /** Read chapters, fetched lazily per series. */
    @JvmStatic
    val chapterSyncer: ReadingHistorySyncManager by lazy { ReadingHistorySyncManager(AppSyncServiceImpl(), ReadingHistoryCacheService()) }

    /** Per-series reading progress: the update listener of the manga and chapter repositories. */
    @JvmStatic
    val mangaSyncer: ReadingHistorySyncManager2 by lazy { ReadingHistorySyncManager2(AppSyncServiceImpl(), ReadingHistoryCacheService()) }

    private val chapterOids = ConcurrentHashMap<String, MutableSet<String>>()

    @JvmStatic
    fun setSyncEnabled(enabled: Boolean) {
        readingSyncer.isEnabled = enabled
        historySyncer.enabled = enabled
        chapterSyncer.active = enabled
        mangaSyncer.enabled = enabled
    }

    /** Starts a sync run of every manager. */
    @JvmStatic
    fun startAutoSync() {
        readingSyncer.syncFavorites()
        historySyncer.runSync()
        chapterSyncer.syncReadChapters()
        mangaSyncer.queueSyncIfIdle()
    }

    /** After a full initial sync, lazy sync picks up where it stopped: only enabled managers run. */
    @JvmStatic
    fun resumeLazySyncIfNeeded() {
        if (readingSyncer.isEnabled) readingSyncer.syncFavorites()
        if (historySyncer.enabled) historySyncer.runSync()
        if (chapterSyncer.active) chapterSyncer.syncReadChapters()
        if (mangaSyncer.enabled) mangaSyncer.queueSyncIfIdle()
    }

    /** On logout: sync stops and the stored sync state and chapter oids are forgotten. */
    @JvmStatic
    fun resetSyncPreferences() {
        setSyncEnabled(false)
        FavoriteCacheService2().clearSyncState()
        RecentCacheService2().clearSyncState()
        ReadingHistoryCacheService().clearSyncState()
        chapterOids.clear()
    }

    @JvmStatic
    fun getChapterOids(mangaOid: String): Collection<String> = chapterOids[mangaOid]?.toSet() ?: emptySet()

    @JvmStatic
    fun addChapterOids(mangaOid: String, oids: Collection<String>) {
        chapterOids.getOrPut(mangaOid) { ConcurrentHashMap.newKeySet() }.addAll(oids)
    }

    /** The given oids are the complete synced list of the series. */
    @JvmStatic
    fun completeChapterOids(mangaOid: String, oids: ArrayList<String>) {
        chapterOids[mangaOid] = ConcurrentHashMap.newKeySet<String>().apply { addAll(oids) }
    }
}
