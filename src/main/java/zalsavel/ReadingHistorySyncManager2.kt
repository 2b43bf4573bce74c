/*
 * Keeps a manga's reading history in step with a remote AppSync backend and tracks the sync state
 * of each manga oid. Chapter-read changes come in through the two onMangaUpdated callbacks, which
 * send batched mutations and then mark the chapter oids complete in SyncCacheManager. queueSync
 * and queueSyncIfIdle start onSync, which moves an oid into inProgressOids, syncs it locally if
 * needed, fetches its chapters network-only and stores sync timestamps. A failure moves the oid
 * into failedOids and schedules a retry, and the retry runnable requeues the failed oids. The
 * three oid sets are shared across threads under lock, and most entry points do nothing while
 * enabled is false.
 */
package zalsavel

import android.annotation.SuppressLint
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.zalsavel.mangarock.android.common.lib.model.Manga
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet

class ReadingHistorySyncManager2(
        val appSyncService: AppSyncOperation,
        val cacheService: SyncStateBase
) : MangaUpdateListener {

    /**
     * Guards inProgressOids, failedOids and completedOids; every read and write of those sets
     * below happens inside synchronized(lock).
     */
    private val lock: Any = Any()

    /**
     * onSync recreates this when it is null or disposed and adds each sync subscription to it, so
     * disposing it disposes every running sync.
     */
    var compositeDisposable: CompositeDisposable? = null

    /* properties and values */

    @Volatile
    var enabled = false

    /**
     * Oids whose sync has started and not yet ended. A success or an ordinary failure removes the
     * oid; a SyncAbortException leaves it here.
     */
    private val inProgressOids: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Oids whose last sync failed with an error other than SyncAbortException; syncRunnable
     * requeues them and onSync takes an oid out when it restarts.
     */
    private val failedOids: LinkedHashSet<String> = LinkedHashSet()

    /**
     * An oid enters this set only when a previously failed oid is synced again, and leaves it when
     * that sync ends. isCompleted is therefore true only while such a retry is running.
     */
    private val completedOids: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Given to the retry handler below as the work to run on a retry.
     */
    private val syncRunnable: Runnable = Runnable {
        if (!enabled) {
            return@Runnable
        }
        synchronized(lock) {
            // Iterates a copy because queueSync reaches onSync, which removes the oid from
            // failedOids during the loop. The lock is reentrant, so onSync's own synchronized
            // block does not block here.
            for(oid in ArrayList(failedOids)) {
                queueSync(oid)
            }
        }
    }

    /**
     * A single client, created once per manager and used by every fetch and mutation below.
     */
    private val appSyncClient: AWSAppSyncClient = AppSyncClientFactory.create()

    /**
     * onSync calls scheduleRetry after a failure and, once failedOids is empty, clears pending
     * callbacks, sets the state to STOP and resets retryCount.
     */
    private var batchScheduler: SyncRetryHandler = SyncRetryHandler(cacheService.prefix, syncRunnable)

    /* track chapters read */

    override fun onMangaUpdated(
            manga: Manga, chapterOids: List<String>, favorite: Boolean?, removedReadChapterOids: List<Int>?
    ) {
        // Callers must pass a non-null favorite, because the !! runs before the enabled check.
        val isFavorite = favorite!!
        if (!enabled) {
            return
        }
        // The local update and the remote sync run in parallel on io and are zipped, so the result
        // is true only when both emit true; an error from either goes to the error consumer.
        // isFavorite is the read flag for the local update and the enabledFlag for the remote
        // sync.
        updateReadChapters2(manga, chapterOids, isFavorite)
                .subscribeOn(Schedulers.io())
                .zipWith(
                        syncRemoteReadChapters(
                                manga.oid, manga.source.id == 71, chapterOids, isFavorite, removedReadChapterOids)
                                .subscribeOn(Schedulers.io()))
                { read, sync -> read && sync }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The cast requires chapterOids to be an ArrayList at runtime; any
                            // other List type throws here.
                            SyncCacheManager.completeChapterOids(manga.oid, chapterOids as ArrayList<String>)
                            log.debug("Success update read chapter")
                        }
                ) {
                    // Chapters are completed on failure too, so SyncCacheManager gets the same
                    // call whatever the outcome.
                    SyncCacheManager.completeChapterOids(manga.oid, chapterOids as ArrayList<String>)
                    log.warn("Error update read chapter ${it.toString()}")
                }
    }

    /**
     * Sends only the remote sync, with enabledFlag forced to true; isFavorite is passed as the
     * timestamp argument, which picks the request builder.
     */
    override fun onMangaUpdated(mangaOid: String, favorite: Boolean?, chapterOids: List<String>, clearRemoteChapterIds: List<Int>?) {
        val isFavorite = favorite!!
        // An empty chapter list returns before any request is made.
        if (!enabled || chapterOids.isEmpty()) {
            return
        }
        syncRemoteReadChapters(mangaOid, isFavorite, chapterOids, enabledFlag = true, clearChapterOids = clearRemoteChapterIds)
                .compose(RxTransformers.getIoTransformer())
                .subscribe(
                        {
                            log.debug("Success clearing new chapters on cloud")
                            SyncCacheManager.completeChapterOids(mangaOid, chapterOids as ArrayList<String>)
                        },
                        {
                            SyncCacheManager.completeChapterOids(mangaOid, chapterOids as ArrayList<String>)
                            log.error(it, "Error clearing new chapters on cloud")
                        }
                )
    }

    /* kickoff synchronization */

    fun queueSync(vararg params: Any) {
        if (!enabled) {
            return
        }
        (params.firstOrNull() as? String)?.run {
            onSync(this, force = false)
        }
    }

    fun queueSyncIfIdle(vararg params: Any) {
        if (!enabled) {
            return
        }
        (params.firstOrNull() as? String)?.run {
            synchronized(lock) {
                // A sync already running for this oid is not restarted; otherwise the sync runs
                // with force = true.
                if (inProgressOids.contains(this)) {
                    return
                }
            }
            onSync(this, force = true)
        }
    }

    @SuppressLint("CheckResult")
    private fun onSync(mangaOid: String, force: Boolean) {
        if (!enabled) {
            return
        }
        if (compositeDisposable == null || compositeDisposable?.isDisposed == true) {
            compositeDisposable = CompositeDisposable()
        }

        // A failed oid that is synced again moves from failedOids into completedOids before it is
        // marked in progress.
        synchronized(lock) {
            if (failedOids.contains(mangaOid)) {
                failedOids.remove(mangaOid)
                completedOids.add(mangaOid)
            }
            if (!inProgressOids.contains(mangaOid)) {
                inProgressOids.add(mangaOid)
            }
        }
        // The local synced flag and force are published as an event first. An already synced manga
        // skips syncSingleManga and goes on with just(true).
        SyncCacheManager.chapterSyncer.isSynced(mangaOid).also { isSynced ->
            RxSubjects.getSourceSubject().onNext(OidFlagsEvent(mangaOid, isSynced, force))
        }.run {
            if (this) {
                Observable.just(true)
            } else {
                SyncCacheManager.chapterSyncer.syncSingleManga(mangaOid)
            }
        }
            .flatMap({
                // The value from the previous step is ignored; the manga is reloaded by oid to
                // choose the request type.
                SyncStateBase.getMangaByOid(mangaOid)
            }, false, Int.MAX_VALUE, Observable.bufferSize())
            .flatMap({
                // Source id 71 selects ofSeriesOid, and other sources select ofSeriesOidOnly.
                // NETWORK_ONLY always goes to the server.
                if (it.source.id == 71) {
                    appSyncService.fetch(
                            appSyncClient,
                            RequestFactory.ChapterRequests.ofSeriesOid(mangaOid), null, AppSyncResponseFetchers.NETWORK_ONLY, true
                    )
                } else {
                    appSyncService.fetch(
                            appSyncClient,
                            RequestFactory.ChapterRequests.ofSeriesOidOnly(mangaOid), null, AppSyncResponseFetchers.NETWORK_ONLY, true
                    )
                }
            }, false, Int.MAX_VALUE, Observable.bufferSize())
            .map {
                // The response is parsed into one recent item whose sync timestamps are written
                // through cacheService.
                cacheService.updateSyncTimestamps(listOf(RecentSyncItem.Companion.parse(it) as RecentItem), null)
            }
            .compose(RxTransformers.getIoTransformer())
            .subscribe({
                // On success the oid leaves both sets, and the retry handler is reset only if no
                // other oid is still waiting to retry.
                synchronized(lock) {
                    inProgressOids.remove(mangaOid)
                    completedOids.remove(mangaOid)
                    if (failedOids.isEmpty()) {
                        // nothing left to retry: stop the retry handler
                        batchScheduler.handler.removeCallbacksAndMessages(null)
                        batchScheduler.state = SyncRetryHandler.RetryState.STOP
                        batchScheduler.retryCount = 0
                    }
                }
                RxSubjects.getSourceSubject().onNext(OidEventK(mangaOid))
            }) {
                // A SyncAbortException skips the failure bookkeeping, the retry and the failure
                // event.
                if (it !is SyncAbortException) {
                    synchronized(lock) {
                        inProgressOids.remove(mangaOid)
                        completedOids.remove(mangaOid)
                        failedOids.add(mangaOid)
                    }
                    batchScheduler.scheduleRetry()
                    RxSubjects.getSourceSubject().onNext(OidEventG(mangaOid))
                }
            }.also {
                compositeDisposable?.add(it)
            }
    }

    /* query sync status */

    fun getSyncStatus(oid: String): SyncStatus {
        // Being offline takes priority over every tracked state. An oid in no set reports
        // COMPLETED, and this does not check enabled.
        synchronized(lock) {
            if (!NetworkUtils.isOnline()) {
                return SyncStatus.NO_INTERNET_CONNECTION
            }
            return when {
                inProgressOids.contains(oid) -> SyncStatus.IN_PROGRESS
                failedOids.contains(oid) -> SyncStatus.FAILED
                else -> SyncStatus.COMPLETED
            }
        }
    }

    fun isCompleted(oid: String): Boolean {
        if (!enabled) {
            return false
        }
        synchronized(lock) {
            return completedOids.contains(oid)
        }
    }

    /* implementation */

    fun updateReadChapters2(manga: Manga, chapterOids: List<String>, read: Boolean): Observable<Boolean> {
        // When disabled, nothing is sent and false is emitted.
        if (!enabled) {
            return Observable.just(false)
        }
        // Only a SyncApiException while marking chapters read falls back to a single unbatched
        // mutation that carries the whole encoded list. Other errors pass through.
        return createBatchedMutations(manga, chapterOids, read)
                .onErrorResumeNext(Function<Throwable, Observable<Boolean>> { error ->
                    if (error !is SyncApiException || !read) {
                        throw error
                    }
                    // The fallback sends every chapter in one mutation, with the list encoded by
                    // buildTimestampJson.
                    buildReadMutation(manga, chapterOids)
                })
    }

    private fun buildReadMutation(manga: Manga, chapterOids: List<String>): Observable<Boolean> {
        return Observable.fromCallable {
            val input = ProgressRecord.Builder().apply {
                oid = manga.oid
                readChapters = ValueHolder2(SyncHelpers.Helpers.buildTimestampJson(chapterOids), true)
            }.build()
            // Source id 71 selects buildSingleInput, and other sources select buildSingleInputAlt.
            if (manga.source.id == 71) {
                RequestFactory.SeriesRequests.buildSingleInput(input)
            } else {
                RequestFactory.SeriesRequests.buildSingleInputAlt(input)
            }
        }.flatMap({ mutation ->
            appSyncService.watch(appSyncClient, mutation, null)
        }, false, Int.MAX_VALUE, Observable.bufferSize())
    }

    private fun createBatchedMutations(
            manga: Manga,
            chapters: List<String>,
            read: Boolean
    ): Observable<Boolean> {
        return Observable.fromCallable {
            // split into batches of at most 25 chapters
            val batches = ArrayList<List<String>>()
            // Capping the interval at the list size keeps count positive while index < size. For
            // example, 60 chapters give batches of 25, 25 and 10. An empty list gives no batches.
            val interval = Math.min(25, chapters.size)
            var index = 0
            while (index < chapters.size) {
                val count = Math.min(interval, chapters.size - index)
                batches.add(chapters.subList(index, index + count))
                index += count
            }
            batches
        }
                .flatMap({ list ->
                    val isGenerated = manga.source.id == 71
                    // One Date is shared by all batches, so every batch sends the same time.
                    val date = Date()
                    // read chooses a sync mutation and unread chooses a remove mutation; source id
                    // 71 chooses between the two variants of each.
                    val mutations = list.map { innerList ->
                        when {
                            read && isGenerated ->
                                RequestFactory.SeriesRequests.buildChapterSync(
                                        manga.oid,
                                        innerList,
                                        date)
                            read && !isGenerated ->
                                RequestFactory.SeriesRequests.buildChapterSyncAlt(
                                        manga.oid,
                                        innerList,
                                        date)
                            isGenerated ->
                                RemoveReadingHistoryMutation(innerList, manga.oid) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
                            else ->
                                RemoveOtherSourceUserReadingHistoryReadChaptersMutation(innerList, manga.oid) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
                        }
                    }
                    // All batch mutations go to watchAll in a single call.
                    appSyncService.watchAll(appSyncClient, mutations, null)
                }, false, Int.MAX_VALUE, Observable.bufferSize())
    }

    /**
     * Sends the chapters of [newChapterOids] that are in the cached chapter list of [clearChapterOids], in batches of 25
     */
    private fun syncRemoteReadChapters(
            currentMangaOid: String,
            timestamp: Boolean,
            newChapterOids: List<String>,
            enabledFlag: Boolean,
            clearChapterOids: List<Int>?
    ): Observable<Boolean> {
        // Disabled, an unset enabledFlag, or no new chapters each emit false without any lookup.
        return if (enabled && enabledFlag && newChapterOids.isNotEmpty()) {
            Observable.fromCallable {
                // The manga oid is mapped to its local id; without an id or a stored favorite,
                // hasSeries is false.
                val repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                val chapterOidManga = repositoryManager
                        .mangaRepository
                        .getMangaIdsByUrls(listOf(currentMangaOid))[currentMangaOid]
                // True only when the series is known locally and has a stored favorite.
                val hasSeries = chapterOidManga?.let { SyncStateBase.getFavorite(it) } != null

                // The cached chapter oids are looked up only when clearChapterOids is non-null;
                // otherwise the second value is null.
                hasSeries to clearChapterOids?.let { SyncStateBase.getChapterOids(it) }
            }.flatMap { (hasSeries, chapterOids) ->
                if (hasSeries && chapterOids != null && chapterOids.isNotEmpty()) {
                    // Keeps the new chapter oids that appear in the cached list, in the order of
                    // newChapterOids.
                    val list = ArrayList<String>()
                    newChapterOids.forEach {
                        if (chapterOids.contains(it)) {
                            list.add(it)
                        }
                    }
                    // Registered as pending here; the callers' completeChapterOids calls finish
                    // them after the request ends.
                    SyncCacheManager.addChapterOids(currentMangaOid, list)
                    val multipleRemove = ArrayList<List<String>>()
                    // Same batching as createBatchedMutations: for example, 30 matching chapters
                    // give batches of 25 and 5.
                    val interval = Math.min(25, list.size)
                    run {
                        var index = 0
                        while (index < list.size) {
                            val count = Math.min(interval, list.size - index)
                            val chunks = list.subList(index, index + count)
                            multipleRemove.add(chunks)
                            index += count
                        }
                    }
                    multipleRemove.map {
                        // timestamp selects requestChapterOids, and otherwise
                        // requestChaptersByOids is used.
                        if (timestamp) {
                            RequestFactory.SeriesRequests.requestChapterOids(currentMangaOid, it)
                        } else {
                            RequestFactory.SeriesRequests.requestChaptersByOids(currentMangaOid, it)
                        }
                    }.run {
                        appSyncService.watchAll(appSyncClient, this, null)
                    }
                } else {
                    // An unknown series or an empty or missing cached chapter list emits false
                    // without sending.
                    Observable.just(false)
                }
            }
        } else {
            Observable.just(false)
        }

    }

    companion object {
        /**
         * A single logger shared by every instance.
         */
        private val log = Logger.createLogger().tag("ReadingHistorySyncManager").child()
    }

}
