/*
 * Runs the reading-history part of the initial sync between a local cache and an AppSync backend.
 * getSyncData reports local and remote item counts, checkPending hands off to the cache service,
 * and sync trims the local list and then either copies the server lists into the cache or, when
 * pendingOids is true, merges local and server entries, uploads them in slices of 25 and writes
 * the merged result back. Both sync branches report progress to the InitialSyncHandler scaled by
 * the caller's limit, and both end by resetting SyncCacheManager.chapterSyncer. Several helpers
 * block the calling thread with blockingFirst or blockingLast.
 */
package zalsavel

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.Collections

/**
 * The first list holds source 71 or RecentMangaNode entries and the second the rest; the order
 * matters because the sync path merges first with first and second with second.
 */
private typealias SourceDataPair<T> = Pair<MutableList<T>, MutableList<T>>

class RecentInitialSync( val initialSyncHandler: InitialSyncHandler, val appSyncService: AppSyncOperation,
                             val cacheService: RecentCacheService2) : SyncSource {

    // One client per instance, built when the instance is created; every fetch, watch and mutation
    // here, including those in the companion helpers, goes through it.
    private val client: AWSAppSyncClient = AppSyncClientFactory.create()
    override fun getSyncData(): Observable<InitialSyncData> {
        // The empty query with a cap of 200 is counted by ListSize, while the remote side below is
        // counted item by item across both responses by CountItems.
        val cacheCount = cacheService.recentRepository.getRecentsByQuery("", 200).map(ListSize)
        // zip waits for one value from each side, so the result appears only after both the local
        // query and the network fetch have produced, and an error on either side fails the whole
        // stream.
        return Observable.zip(cacheCount,
                appSyncService.fetchAll(client, arrayOf(
                        RequestFactory.ChapterRequests.ofSeriesWithLimit(null, 100),
                        RequestFactory.ChapterRequests.ofSeriesWithPage(null, 100)).asList(),
                        null, AppSyncResponseFetchers.NETWORK_ONLY, true)
                        .map(CountItems),
                BiFunction<Int, Int, InitialSyncData> { localCount, remoteCount ->
                    InitialSyncData(InitialSyncManager.INITIAL_SYNC_RECENT_MANAGER,
                            localCount, remoteCount)
                })
    }

    override fun checkPending(): Observable<Boolean> {
        return cacheService.clearSyncedRecent()
    }

    // Each branch weights its progress so the shares add up to limit * 100, which is 50 for a
    // limit of 0.5; syncState only decides in fetchRecentBatch whether cached or network responses
    // are used.
    override fun sync(pendingOids: Boolean, limit: Double, syncState: Int): Observable<Boolean> {
       return Observable.fromCallable {
           // Trimming runs before any fetch, so the local reads that follow see the trimmed list.
           cacheService.recentRepository.trimRecents()
       }.flatMap<Any> {
           if (!pendingOids) {
               // Without pending local data the server lists are copied into the cache as they
               // are, with no merge and no upload.
               fetchRecentBatch(this, syncState)
                       .map( { listResponse ->
                           var fetched = 0.0

                           var remote = 0.0
                           val remoteCount = listResponse.second.size
                           val totalCount = remoteCount + listResponse.first.size
                           if (totalCount > 0) {
                               // Progress is split by list size: with 30 items in the first list,
                               // 10 in the second and limit 0.5, total 40 gives fetched 0.75 * 0.5
                               // * 100 = 37.5 and remote 12.5. When both lists are empty the
                               // weights stay 0 and the division is skipped.
                               fetched = (listResponse.first.size.toDouble() / totalCount.toDouble() ) * limit * 100.0
                               remote = (remoteCount.toDouble() / totalCount.toDouble()) * limit * 100.0
                           }

                           cacheService.sync(listResponse.first, object : MangaDatabase.ProgressListener {
                               override fun onProgress(done: Int, total: Int) {
                                   initialSyncHandler.addProgress(done * fetched / total)
                               }
                           }, false)
                           cacheService.sync(listResponse.second, object : MangaDatabase.ProgressListener {
                               override fun onProgress(done: Int, total: Int) {
                                   initialSyncHandler.addProgress(done * remote / total)
                               }
                           }, false)
                           // The value only marks completion; ClearRecentSource ignores it.
                           true
                       })
           } else {
               // With pending local data, server and local entries are merged before anything is
               // written to either side.
               fetchRecentBatch(this, syncState).flatMap { awsData ->
                   Logger2.log("INITIAL_SYNC - RECENT - called ${Thread.currentThread().name}")
                   // A null from getRecentItems throws here inside the flatMap and so fails the
                   // stream.
                   cacheService.getRecentItems()!!
                           .map { items ->
                               val favRecent = ArrayList<RecentSyncItem>()
                               val otherRecent = ArrayList<RecentSyncItem>()
                               // Source 71 entries are kept apart from the other sources
                               items.forEach {
                                   if (it.sourceType == 71) {
                                       favRecent.add(it)
                                   } else {
                                       otherRecent.add(it)
                                   }
                               }
                               Logger2.log("INITIAL_SYNC_PROGRESS - RECENT: updated progress: ${limit * 25.0}")
                               // First of four progress steps weighted 25 * limit each, which
                               // together match the limit * 100 the other branch reports.
                               initialSyncHandler.addProgress(limit * 25.0)
                               SourceDataPair(favRecent, otherRecent)
                           }
                           .flatMap { localData ->
                               Logger2.log("INITIAL_SYNC - RECENT ${Thread.currentThread().name}")
                               // RecentOrderComparator puts the newest readTime first, so
                               // take(100) keeps the 100 most recent entries of each group; an
                               // entry with a null readTime makes the sort throw.
                               Collections.sort(localData.first, RecentOrderComparator())
                               val localFav = localData.first.take(100)
                               Collections.sort(localData.second, RecentOrderComparator())
                               val localOther = localData.second.take(100)
                               val mergedRecent = ArrayList<RecentSyncItem>()
                               // The source 71 group pairs with the first server list and looks up
                               // missing oids with ofSeriesOids; the other group pairs with the
                               // second list and ofSeriesOidList.
                               mergedRecent.addAll(mergeRecent(this, localFav, awsData.first, true))
                               mergedRecent.addAll(mergeRecent(this, localOther, awsData.second, false))
                               Logger2.log("INITIAL_SYNC_PROGRESS - RECENT: updated progress: ${limit * 25.0}")
                               initialSyncHandler.addProgress(limit * 25.0)
                               // The cache write in the map below runs only when the submission
                               // stream emits, which with several slices means every slice has
                               // emitted.
                               submitInBatches(this, toSyncRequests(this, mergedRecent), object : ResultCallback {
                                   override fun onResult(response: Operation.Data?) {
                                       // Each mutation response reports how many histories it
                                       // created, and that count over the merged size times 25 *
                                       // limit is added: 10 of 40 merged items with limit 1 adds
                                       // 6.25.
                                       val size = when (response) {
                                           is CreateUserReadingHistoriesMutation.Data -> response.createUserReadingHistories?.size ?: 0
                                           is CreateOtherSourceUserReadingHistoriesMutation.Data -> response.readingHistories?.size ?: 0
                                           else -> 0
                                       }
                                       // Guards the division when nothing was merged.
                                       if (mergedRecent.size > 0) {
                                           Logger2.log("INITIAL_SYNC_PROGRESS - RECENT: updated progress: ${size.toDouble() / mergedRecent.size * 25.0 * limit}")
                                           initialSyncHandler.addProgress(size.toDouble() / mergedRecent.size * 25.0 * limit)
                                       }
                                   }
                               }).map {
                                   Logger2.log("INITIAL_SYNC - RECENT: save to local cache ${Thread.currentThread().name}")
                                   // The merged entries, carrying values folded in from the
                                   // server, are written locally as the last 25 * limit step.
                                   cacheService.sync(mergedRecent, object : MangaDatabase.ProgressListener {
                                       override fun onProgress(done: Int, total: Int) {
                                           Logger2.log("INITIAL_SYNC_PROGRESS - RECENT: updated progress: ${done.toDouble() / total * 25.0 * limit}")
                                           initialSyncHandler.addProgress(done.toDouble() / total * 25.0 * limit)
                                       }
                                   }, false)
                               }
                           }
               }
           }
       }.flatMap(ClearRecentSource)

    }

    // Sends requests start until end as at most two mutations and emits whatever watchAll emits;
    // an empty or inverted range emits true at once. subList is a view, so the caller's list must
    // not change before the callable runs.
    private fun submitRange(list: List<CreateUserReadingHistoryInput>, start: Int, end: Int, callback: ResultCallback?): Observable<Boolean> {

        return if (start >= end) {
            Observable.just(true)
        } else {
            val slice = list.subList(start,end)
            // The split is deferred into fromCallable, so it runs at subscription on the
            // subscriber's thread.
            Observable.fromCallable {
                val favs = mutableListOf<CreateUserReadingHistoryInput>()
                val noFavs = mutableListOf<CreateUserReadingHistoryInput>()
                slice.forEach {
                    // msid holds the sourceType set in toSyncRequests. At most two
                    // operations are built per slice, and a group that is empty is not sent.
                    if (it.msid() == 71) {
                        favs.add(it)
                    } else {
                        noFavs.add(it)
                    }
                }
                val favsAndOthers = ArrayList<Mutation<Operation.Data, Operation.Data, Operation.Variables>>()
                if (favs.isNotEmpty()) {
                    favsAndOthers.add(RequestFactory.SeriesRequests.buildInputRequest(favs))
                }
                if (noFavs.isNotEmpty()) {
                    favsAndOthers.add(RequestFactory.SeriesRequests.buildInputRequestAlt(noFavs))
                }
                favsAndOthers
            }.flatMap {
                    // callback goes to watchAll; the sync path uses it to add progress for each
                    // response.
                    appSyncService.watchAll(client, it, callback)
            }
        }
    }


    // Adds item counts across all responses, with any other response type counting 0: two
    // responses of 40 and 15 items give 55.
    object CountItems : Function<List<Operation.Data>, Int> {
        override fun apply(t: List<Operation.Data>): Int {
            return t.map {
                when(it) {
                    is RecentMangaNode.Data -> it.readingHistories?.size ?: 0
                    is ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData -> it.listOtherSourceUserReadingHistoryByLastRead?.size ?: 0
                    else -> 0
                }
            }.sum()
        }
    }

    // Orders newest readTime first: with o1 at 200 and o2 at 100 it returns -1, so o1 sorts ahead.
    // A null readTime on either side throws instead of being ordered.
    class RecentOrderComparator : Comparator<RecentSyncItem> {
        override fun compare(o1: RecentSyncItem, o2: RecentSyncItem): Int {
            if (o2.readTime == null || o1.readTime == null)
                throw Exception("AppSyncRecentResponse last read can't be null")

            val itemA = o2.readTime!!.toLong()
            val itemB = o1.readTime!!.toLong()
            return if (itemA < itemB) -1 else if (itemA == itemB) 0 else 1
        }
    }

    // Used by getSyncData to turn the local query result into a count.
    object ListSize : Function<List<*>, Int> {
        override fun apply(t: List<*>): Int {
            return t.size
        }
    }


    // Combiner for the slice zip; it ignores the slice results and yields true once every slice
    // has produced a value.
    object AllTrue : Function<Array<Any>, Boolean> {
        override fun apply(t: Array<Any>): Boolean {
            return true
        }
    }

    // Keeps only entries whose showFlag equals BooleanFlag.TRUE.value, putting RecentMangaNode
    // results in the first list and other-source results in the second; any other response type is
    // dropped.
    object SplitRecentResponses : Function<List<Operation.Data>, SourceDataPair<RecentSyncItem>>  {
        override fun apply(dataList: List<Operation.Data>): SourceDataPair<RecentSyncItem> {
            val favSource = mutableListOf<RecentSyncItem>()
            val nonFavSource = mutableListOf<RecentSyncItem>()
            dataList.forEach { data ->
                when (data) {
                    is RecentMangaNode.Data -> {
                        val favs = RecentSyncItem.Companion.parseList(data.readingHistories).filter { recent ->
                            recent.showFlag == BooleanFlag.TRUE.value
                        }
                        favs.forEach { favSource.add(it) }
                    }
                    is ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData -> {
                        val nonfavs = RecentSyncItem.Companion.parseList(data.listOtherSourceUserReadingHistoryByLastRead).filter {
                                recent -> recent.showFlag == BooleanFlag.TRUE.value
                        }
                        nonfavs.forEach { nonFavSource.add(it) }
                    }
                }
            }
            return SourceDataPair(favSource, nonFavSource)
        }
    }

    // Final step of both sync branches: the upstream value is ignored, chapterSyncer is reset and
    // true is emitted.
    object ClearRecentSource : Function<Any, Observable<Boolean>> {
        override fun apply(t: Any): Observable<Boolean> {
            SyncCacheManager.chapterSyncer.reset()
            return Observable.just(true)
        }

    }

    companion object {

        /**
         * Merges local with server entries by oid and returns at most 100, newest first. Each
         * server entry is consumed by the first local entry with its oid, so a duplicate server
         * oid can only pair with a later local entry. Local entries are always kept; server
         * entries no local entry claimed are saved straight to the cache and left out of the
         * result.
         */
        fun mergeRecent(recentSync: RecentInitialSync, dbRecent: List<RecentSyncItem>, cloudRecent: List<RecentSyncItem>, limitPending: Boolean): List<RecentSyncItem> {
            // Copied so matched entries can be removed without touching the caller's list.
            val tmpCloudRecent = ArrayList(cloudRecent)
            val mergedList = mutableListOf<RecentSyncItem>()
            val missingOidQueries = mutableListOf<String>()
            dbRecent.forEach { dbEntry ->
                val index  = tmpCloudRecent.indexOfFirst { it.oid == dbEntry.oid }
                if (index >= 0) {
                    dbEntry.mergeFrom(tmpCloudRecent[index])
                    tmpCloudRecent.removeAt(index)
                }
                else {
                    // A local entry with no server match and a non-null oid is looked up again by
                    // oid below.
                    if (dbEntry.oid != null) missingOidQueries.add(dbEntry.oid!!)
                }
                mergedList.add(dbEntry)
            }

            // Runs even when every server entry was matched, in which case the list is empty.
            recentSync.cacheService.saveRecentItems(tmpCloudRecent)

            if (missingOidQueries.isNotEmpty()) {
                val missingOids : Query<Operation.Data, Operation.Data, Operation.Variables>
                if (limitPending) {
                    missingOids =
                            RequestFactory.ChapterRequests.ofSeriesOids(missingOidQueries)
                } else {
                    missingOids = RequestFactory.ChapterRequests.ofSeriesOidList(missingOidQueries)
                }
                // blockingLast holds the calling thread until the lookup finishes and throws if it
                // emits nothing; a response of any other type yields no entries.
                val cloudResponse = recentSync.appSyncService.fetch(recentSync.client,
                        missingOids, null, AppSyncResponseFetchers.NETWORK_ONLY, true).blockingLast().let {
                    val returnVal = mutableListOf<RecentSyncItem>()
                    when(it) {
                        is RecentMangaRecord.ReadingHistoryData -> { returnVal.addAll(RecentSyncItem.Companion.parseList(it.items))
                        }
                        is RecentMangaSubscription.Data -> { returnVal.addAll(RecentSyncItem.Companion.parseList(it.readingHistories))
                        }
                    }
                    returnVal
                }
                cloudResponse.forEach { cloudResp ->
                    val localMatch = mergedList.find { it.oid == cloudResp.oid }
                    localMatch?.mergeFrom(cloudResp)
                }
            }
            // The cut after sorting keeps the 100 newest, and a null readTime throws here.
            mergedList.sortWith(RecentOrderComparator())
            return mergedList.take(100)
        }

        @JvmStatic
        fun fetchRecentBatch(recentSync: RecentInitialSync,  state: Int): Observable<SourceDataPair<RecentSyncItem>> {
            val recentRequest = arrayOf(
                    RequestFactory.ChapterRequests.ofSeriesWithLimit(null, 100),
                    RequestFactory.ChapterRequests.ofSeriesWithPage(null, 100)).asList()

            val cacheResponse = recentSync.appSyncService.fetchAll(recentSync.client, recentRequest,
                    null, AppSyncResponseFetchers.CACHE_ONLY, true).blockingFirst()

            val finalResponse = if (state != cacheResponse.size) {
                Logger2.log("INITIAL_SYNC --- RECENT - remoteCount != cacheResponse")
                recentSync.appSyncService.fetchAll(recentSync.client, recentRequest,
                        null, AppSyncResponseFetchers.NETWORK_ONLY, true).blockingFirst()
            } else {
                Logger2.log("INITIAL_SYNC --- RECENT - remoteCount == cacheResponse")
                cacheResponse
            }
            return Observable.just(finalResponse).map ( SplitRecentResponses )
        }

        /**
         * Builds one create input per item; lastRead stays null when readTime is null and is
         * otherwise an ISO date, and readChapterIds are turned into timestamp JSON.
         */
        fun toSyncRequests(recentSync: RecentInitialSync, batch: List<RecentSyncItem>): List<CreateUserReadingHistoryInput> {
            // Items with a null or empty oid are dropped. msid carries sourceType, and
            // submitRange reads it back to split the source 71 entries.
            return batch.filter { !it.oid.isNullOrEmpty() }.map {
                val request = CreateUserReadingHistoryInput.builder()
                        .oid(it.oid!!)
                        .msid(it.sourceType)
                        .lastReadChapterOID(it.chapterId)
                        .lastReadPage(it.currentPage)
                        .lastRead(it.readTime?.let { r -> IsoDateUtils.IsoDateHelper.format(r) })
                        .readChapters(SyncHelpers.Helpers.buildTimestampJson(it.readChapterIds))
                        .build()
                request
            }
        }

        // Requests are sent in slices of 25, zipped into a single result
        fun submitInBatches(recentSync: RecentInitialSync, requests: List<CreateUserReadingHistoryInput>, callback: ResultCallback?): Observable<Boolean> {
            // Twenty-five or fewer requests go in a single range; an empty list emits true at once
            // through submitRange.
            return if (requests.size <= 25) {
                recentSync.submitRange(requests, 0, requests.size, callback)
            } else {
                val observableList = ArrayList<Observable<Boolean>>()
                val size = requests.size
                // For 60 requests this builds ranges 0 to 25, 25 to 50 and 50 to 60, three
                // observables.
                for (i in 0 until size step 25) {
                    observableList.add(recentSync.submitRange(requests, i, Math.min(size, i + 25), callback))
                }
                // zip emits once each slice has emitted, combining their values with AllTrue.
                Observable.zip(observableList, AllTrue)
            }
        }
    }
}
