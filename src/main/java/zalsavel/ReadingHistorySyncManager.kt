/*
 * Syncs the user's reading history in both directions between a local cache and an AppSync
 * backend. syncReadChapters reads oids from the cache's manga flow into a queue, and invokeSync
 * takes up to 100 of them at a time. For each batch it fetches remote history, merges it into the
 * cache, then pushes the local read chapters back as mutations in batches of 25. Every success or
 * failure moves oids out of the in-progress set and calls checkComplete and then invokeSync, so
 * batches chain until the queue drains. The three oid sets are shared across Rx threads under
 * lock, and nothing starts unless active is true.
 */
package zalsavel

import android.annotation.SuppressLint
import android.os.Handler
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.zalsavel.mangarock.android.common.lib.model.Manga
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min

class ReadingHistorySyncManager (
    val appSyncService: AppSyncOperation,
    val cacheService: ReadingHistoryCacheService
){

    /**
     * Recreated by syncReadChapters when null or disposed, and cleared by checkComplete once a run
     * completes without failures.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Read before a run starts, so a second run is not launched while one is IN_PROGRESS.
     */
    @Volatile
    var syncState = SyncStatus.COMPLETED

    /**
     * Main-thread handler that reportProgressTask is posted to on every checkComplete.
     */
    private val handler = Handler(AppComponentHolder.instance.appComponent.getContext().mainLooper)

    private val appSyncClient: AWSAppSyncClient = AppSyncClientFactory.create()

    /**
     * Guards the three oid sets and the changes to totalSize.
     */
    private val lock = Any()

    /**
     * An oid is moved from queued to in-progress when a batch is taken, and from in-progress to
     * failed when a fetch or mutation errors.
     */
    private val inProgressOids = mutableSetOf<String>()
    private val queuedOids = mutableSetOf<String>()
    private val failedOids = mutableSetOf<String>()

    /**
     * Reset to the queue size on each flow emission and reduced by oids that have no cached manga,
     * so total minus the three set sizes gives the synced count.
     */
    @Volatile
    private var totalSize = 0

    @Volatile
    var active = false

    /**
     * Does nothing when inactive. Emptying failedOids means previously failed oids are not counted
     * any more. If syncState is still IN_PROGRESS and online, syncReadChapters returns at once, so
     * the sets end up cleared without a new run.
     */
    private val resetTask = Runnable {
        if (!active) {
            return@Runnable
        }
        synchronized(lock) {
            inProgressOids.clear()
            queuedOids.clear()
            failedOids.clear()
            syncReadChapters()
        }
    }

    /**
     * Receives resetTask as the Runnable it is given to run.
     */
    var syncScheduler = SyncRetryHandler(cacheService.prefix, resetTask)

    /** Clears the oid sets and syncs the read chapters again, as the scheduled reset does. */
    fun reset() = resetTask.run()

    /**
     * Synced count is derived, not stored: total 300 with 10 failed, 100 in progress and 150
     * queued reports 40 synced.
     */
    private val reportProgressTask = Runnable {
        val errorSize = failedOids.size
        val inProgressSize = inProgressOids.size
        val inQueueSize = queuedOids.size
        val syncCount = totalSize - errorSize - inProgressSize - inQueueSize
        if (active) {
            RxSubjects.getSourceSubject().onNext(RangeEvent(totalSize, syncCount))
        }
        LOG.verbose("size total $totalSize synced size $syncCount")
    }

    fun syncReadChapters(vararg params: Any) {
        if (!active) {
            return
        }
        // When offline the state becomes NO_INTERNET_CONNECTION, which is never IN_PROGRESS, so
        // the guard below only blocks a run when online with a run already in progress.
        val state = if (NetworkUtils.isOnline()) syncState else SyncStatus.NO_INTERNET_CONNECTION
        if (state == SyncStatus.IN_PROGRESS) {
            return
        }
        if (disposables == null ||  disposables?.isDisposed == true) {
            disposables = CompositeDisposable()
        }
        syncState = SyncStatus.IN_PROGRESS
        // Emits EmptyValueI as the start signal before the flow is subscribed.
        RxSubjects.getSourceSubject().onNext(EmptyValueI())
        disposables?.add(cacheService
            .getMangaFlow()!!
            .map {
                // Each emission is taken as a list of oids. Removing them from failedOids retries
                // them, and totalSize becomes the current queue size: 40 queued plus an emission
                // of 20 new oids gives 60.
                val oids = it as List<String>
                synchronized(lock) {
                    queuedOids.addAll(oids)
                    failedOids.removeAll(oids)
                    totalSize = queuedOids.size
                }
                if (queuedOids.isNotEmpty()) {
                    invokeSync()
                } else {
                    // With an empty queue, checkComplete can finish the run straight away.
                    checkComplete()
                }
                queuedOids
            }
            .compose(RxTransformers.getIoTransformer())
            .subscribe({
                LOG.wtf("Finish schedule sync syncReadChapters $it")
            }, {
                // Only an error in the flow itself lands here. Batch errors are handled inside
                // invokeSync and syncMappedChapters.
                syncState = SyncStatus.FAILED
                if (active) {
                    RxSubjects.getSourceSubject().onNext(EmptyValueF())
                }
                LOG.wtf("Error when syncReadChapters $it")
            }))
    }

    /**
     * Syncs one manga outside the batch queue. The set changes happen at call time, while the
     * fetch, cache merge, chapter update and markMangaSynced run in the returned Observable's
     * chain. An empty oid short-circuits to true.
     */
    @SuppressLint("CheckResult")
    fun syncSingleManga(oid: String): Observable<Boolean> {
        if (oid.isEmpty()) {
            return Observable.just(true)
        }
        synchronized(lock) {
            inProgressOids.add(oid)
            queuedOids.remove(oid)
            failedOids.remove(oid)
        }
        return SyncStateBase
            .getMangasByOids(listOf(oid))
            .flatMap {
                // source 71 uses the main reading history query, every other source the other-source one
                when (it.first().source.id) {
                    // Source 71 fetches with ofSeriesOid and every other source with
                    // ofSeriesOidOnly, matching the two response types handled in the next map.
                    71 -> appSyncService.fetch(appSyncClient, RequestFactory.ChapterRequests.ofSeriesOid(oid), null, AppSyncResponseFetchers.NETWORK_ONLY, true)
                    else -> appSyncService.fetch(appSyncClient, RequestFactory.ChapterRequests.ofSeriesOidOnly(oid), null, AppSyncResponseFetchers.NETWORK_ONLY, true)
                }
            }
            .map {
                if (it is GetUserReadingHistoryBySeriesOidQuery.Data) {
                    cacheService.sync(RecentSyncItem.Companion.parseList(listOf(it.readingHistory)), null, null)
                } else if (it is ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData) {
                    cacheService.sync(RecentSyncItem.Companion.parseList(it.listOtherSourceUserReadingHistoryByLastRead), null, null)
                }
                it
            }
            .map {
                // Reloads the manga and blocks on the chapter update, so this step holds its
                // thread until updateReadChapters2 emits.
                SyncStateBase.getMangaByOid(oid).blockingFirst().let {
                    SyncCacheManager.mangaSyncer
                        .updateReadChapters2(
                            it,
                            SyncStateBase.getReadChapterOids(it.id),
                            true
                        )
                        .blockingFirst()
                    cacheService.markMangaSynced(listOf(it.oid))
                }
                true
            }
            .doOnNext {
                synchronized(lock) {
                    inProgressOids.remove(oid)
                }
                checkComplete()
                LOG.verbose("Success update read chapter")
            }
            .doOnError {
                // On error the oid goes to failedOids, so checkComplete reports FAILED once the
                // queue and in-progress sets are empty.
                synchronized(lock) {
                    failedOids.add(oid)
                    inProgressOids.remove(oid)
                }
                checkComplete()
                LOG.wtf("Error when syncSingleMangaReadChapters ${it.message}")
            }
    }

    /**
     * Takes the next batch from the queue, fetches and merges remote history for it, then hands
     * the pushes to syncMappedChapters. Every outcome calls invokeSync again to pull the next
     * batch.
     */
    private fun invokeSync() {
        val syncOids = mutableListOf<String>()
        synchronized(lock) {
            if (queuedOids.isEmpty()) {
                return
            }
            // stop scheduling while too many batches of 25 are still in progress
            if ((inProgressOids.size / 25) >= 200) {
                return
            }
            // With 250 queued, 100 move to in-progress and 150 remain.
            syncOids += queuedOids.take(min(queuedOids.size, 100))
            inProgressOids.addAll(syncOids)
            queuedOids.removeAll(syncOids)
            LOG.verbose("invokeReadingHistorySync: ----- size total $totalSize in progress size ${inProgressOids.size} in queue size ${queuedOids.size} error size ${failedOids.size}")
        }
        if (syncOids.isNotEmpty()) {
            disposables?.add(SyncStateBase
                .getMangasByOids(syncOids)
                .map { mangas ->
                    // oids without a cached manga are dropped from the sync
                    val notExist = ArrayList(syncOids)
                    mangas.forEach { manga ->
                        if (notExist.contains(manga.oid)) {
                            notExist.remove(manga.oid)
                        }
                    }
                    // Missing oids leave the run entirely: if 100 are requested and 97 mangas come
                    // back, 3 are removed from in-progress and the batch, and totalSize drops by
                    // 3.
                    synchronized(lock) {
                        inProgressOids.removeAll(notExist)
                        syncOids.removeAll(notExist)
                        totalSize -= notExist.size
                    }
                    mangas
                }
                .map {
                    val mangaMapper = mutableMapOf<String, Manga>()
                    val mrSourceOids = mutableListOf<String>()
                    val otherSourceOids = mutableListOf<String>()
                    it.forEach {
                        mangaMapper[it.oid] = it
                        // Source id 71 goes to the main request type and every other source to the
                        // list request, as in syncSingleManga.
                        if (it.source.id == 71) {
                            mrSourceOids += it.oid
                        } else {
                            otherSourceOids += it.oid
                        }
                    }
                    val fetchRequests = mutableListOf<Query<Operation.Data, Operation.Data, Operation.Variables>>()
                    if (mrSourceOids.isNotEmpty()) {
                        fetchRequests.add(RequestFactory.ChapterRequests.ofSeriesOids(mrSourceOids))
                    }
                    if (otherSourceOids.isNotEmpty()) {
                        fetchRequests.add(RequestFactory.ChapterRequests.ofSeriesOidList(otherSourceOids))
                    }
                    // Blocks on the IO thread for all fetch responses. Unknown response types map
                    // to null and are dropped, and the rest are flattened into one list for
                    // cacheService.sync.
                    val syncItems = appSyncService.fetchAll(appSyncClient, fetchRequests, null, AppSyncResponseFetchers.NETWORK_ONLY, true)
                        .blockingFirst().mapNotNull {
                            if (it is GetUserReadingHistoryBySeriesOidQuery.Data) {
                                RecentSyncItem.Companion.parseList(listOf(it.readingHistory))
                            } else if (it is ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData) {
                                RecentSyncItem.Companion.parseList(it.listOtherSourceUserReadingHistoryByLastRead)
                            } else {
                                null
                            }
                        }
                        .flatMap {
                            it.asIterable()
                        }.toList()
                    if (syncItems.isNotEmpty()) {
                        cacheService.sync(syncItems, null, null)
                    }
                    SyncBatch(mangaMapper, mrSourceOids, otherSourceOids)
                }
                .compose(RxTransformers.getIoTransformer())
                .subscribe({
                    // Runs with the result of the IO transformer chain. Each mutation built here
                    // is subscribed separately in syncMappedChapters.
                    val mrSourceMap = buildRequestMap(
                        it.mrSourceOids,
                        it.mangaMapper,
                        true
                    )
                    val otherSourceMap = buildRequestMap(
                        it.otherSourceOids,
                        it.mangaMapper,
                        false
                    )
                    syncMappedChapters(mrSourceMap)
                    syncMappedChapters(otherSourceMap)
                    // No mutation callback will fire when both maps are empty, so completion and
                    // the next batch are triggered here.
                    if (mrSourceMap.isEmpty() && otherSourceMap.isEmpty()) {
                        checkComplete()
                        invokeSync()
                    }
                }, {
                    // A failed fetch marks the whole batch as failed. syncOids has already had its
                    // missing oids removed by then.
                    synchronized(lock) {
                        failedOids.addAll(syncOids)
                        inProgressOids.removeAll(syncOids)
                    }
                    checkComplete()
                    invokeSync()
                    LOG.wtf("Error update read chapter $it")
                }))
        }
    }

    /**
     * Subscribes one watch per mutation. On success its oids are marked synced in the cache and
     * released from in-progress, and on error they move to failedOids. Both paths then call
     * checkComplete and invokeSync.
     */
    private fun syncMappedChapters(
        mappedRequest: Map<Mutation<Operation.Data, Operation.Data, Operation.Variables>, List<String>>
    ) {
        mappedRequest.forEach { entry ->
            appSyncService
                .watch(appSyncClient, entry.key, null)
                .map {
                    cacheService.markMangaSynced(entry.value)
                }
                .compose(RxTransformers.getIoTransformer())
                .subscribe({
                    if (entry.value.isNotEmpty()) {
                        synchronized(lock) {
                            inProgressOids.removeAll(entry.value)
                            LOG.verbose("Synced successful: ----- size total $totalSize in progress size ${inProgressOids.size} in queue size ${queuedOids.size} error size ${failedOids.size}")
                        }
                    }
                    checkComplete()
                    invokeSync()

                }, {
                    synchronized(lock) {
                        failedOids.addAll(entry.value)
                        inProgressOids.removeAll(entry.value)
                    }
                    checkComplete()
                    invokeSync()
                    LOG.wtf("Error update read chapter $it")
                })
                .let {
                    disposables?.add(it)
                }
        }
    }

    /**
     * Splits the oids into batches of 25 and builds one input mutation per batch, keyed to that
     * batch's oids. With 60 oids the batches are 25, 25 and 10.
     */
    private fun buildRequestMap(
        oids: List<String>,
        mangaMapper: Map<String, Manga>,
        mrSourceRequest: Boolean
    ): Map<Mutation<Operation.Data, Operation.Data, Operation.Variables>, List<String>> {
        // split the oids into batches of at most 25, one mutation per batch
        val batches = mutableListOf<List<String>>()
        val batchSize = 25
        var subSize: Int
        var offset = 0
        while (offset < oids.size) {
            subSize = min(batchSize, oids.size - offset)
            batches += oids.subList(offset, offset + subSize)
            offset += subSize
        }
        val mappedRequest = hashMapOf<Mutation<Operation.Data, Operation.Data, Operation.Variables>, List<String>>()
        batches.forEach {
            // The flag picks buildInputRequest for source 71 and buildInputRequestAlt otherwise.
            // Oids missing from mangaMapper get no input but stay in the value list.
            mappedRequest[when (mrSourceRequest) {
                true -> RequestFactory.SeriesRequests.buildInputRequest(
                    it.mapNotNull(mangaMapper::get)
                        .map {
                            CreateUserReadingHistoryInput.builder()
                                .oid(it.oid)
                                .msid(it.source.id)
                                .readChapters(SyncHelpers.Helpers.buildTimestampJson(SyncStateBase.getReadChapterOids(it.id)))
                                .build()
                        }
                )
                else -> RequestFactory.SeriesRequests.buildInputRequestAlt(
                    it.mapNotNull(mangaMapper::get)
                        .map {
                            CreateUserReadingHistoryInput.builder()
                                .oid(it.oid)
                                .msid(it.source.id)
                                .readChapters(SyncHelpers.Helpers.buildTimestampJson(SyncStateBase.getReadChapterOids(it.id)))
                                .build()
                        }
                )
            }] = it
        }
        return mappedRequest
    }

    /**
     * Always false while inactive. Otherwise true for any oid in none of the three sets, including
     * one that was never queued.
     */
    fun isSynced(oid: String) = when (active) {
        true -> {
            synchronized(lock) {
                !inProgressOids.contains(oid) && !failedOids.contains(oid) && !queuedOids.contains(oid)
            }
        }
        else -> false
    }

    /**
     * Posts progress on every call, but only ends the run when the queue and in-progress sets are
     * both empty. Any failed oid makes the state FAILED. Otherwise the run completes, its
     * disposables are cleared, the lazy-sync-done flag is stored and totalSize is emitted.
     */
    private fun checkComplete() {
        synchronized(lock) {
            handler.post(reportProgressTask)
            LOG.verbose("checkComplete: ----- size total $totalSize in progress size ${inProgressOids.size} in queue size ${queuedOids.size} error size ${failedOids.size}")
            if (queuedOids.isEmpty() && inProgressOids.isEmpty()) {
                if (failedOids.isNotEmpty()) {
                    syncState = SyncStatus.FAILED
                    if (active) {
                        RxSubjects.getSourceSubject().onNext(EmptyValueF())
                    }
                } else {
                    syncState = SyncStatus.COMPLETED
                    disposables?.clear()
                    AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("user-reading-history-lazy-sync-done", true)
                    if (active) {
                        RxSubjects.getSourceSubject().onNext(IntValueB(totalSize))
                    }
                }
            }
        }
    }

    /**
     * Carries the manga lookup and the source split from the IO map step to the subscriber that
     * builds the mutations.
     */
    internal class SyncBatch(val mangaMapper: Map<String, Manga>, val mrSourceOids: List<String>, val otherSourceOids: List<String>)

    companion object {

        private val LOG = Logger.createLogger().tag("LazyUserReadingHistorySyncManager").reset()
    }
}
