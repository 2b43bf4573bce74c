/*
 * Builds Apollo GraphQL mutation and query objects from ids, dates or records. Each factory method
 * fills a generated operation's builder and checks the required builder fields for null. It then
 * constructs the operation from those fields and casts it to a Mutation or Query typed with the
 * base Operation.Data and Operation.Variables, so callers can handle every result through one
 * type. SeriesRequests covers favorites, reading histories and read chapters, and ChapterRequests
 * covers lookups by series ids and limited listings. Most methods come in pairs that feed the same
 * inputs into two different generated operations, and no state is kept between calls.
 */
package zalsavel

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.zalsavel.mangarock.android.common.lib.model.Manga
import java.util.Date

internal class RequestFactory {
    internal class SeriesRequests {
        companion object SeriesRequestFactory {
            /**
             * Sends the oid of every Manga in list order, keeping duplicates. An empty list yields
             * an empty id list, which passes the null check, because only a null field throws.
             */
            @JvmStatic
            fun deleteOtherFavorites(list: List<Manga>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = DeleteFavoritesMutation.builder().apply {
                    seriesOIDs = list.map { it.oid }
                }
                if (builder.seriesOIDs == null) {
                    throw NullPointerException("seriesOIDs == null")
                }
                // The cast is unchecked because generic arguments are erased at runtime, so only
                // the raw Mutation interface is verified when it runs.
                return DeleteFavoritesMutation(builder.seriesOIDs) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Maps each favorite to one SeriesUpdate, in list order, and wraps them in
             * SyncFavoritesMutation. Every element must be an AppSyncFavorite, or the cast below
             * throws ClassCastException. The first failing item aborts the whole call, so no
             * partial mutation is ever returned. An empty list gives a mutation with an empty
             * series list.
             */
            @JvmStatic
            fun buildFavoriteSync(list: List<RecentItem>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val helperMangas = mutableListOf<SeriesUpdate>()
                for (detail in list) {
                    val favorite = detail as AppSyncFavorite

                    //Make sure oid is present
                    if (favorite.oid.isNullOrEmpty()) {
                        // This throws a plain Exception rather than the NullPointerException used
                        // elsewhere in this class, so a caller catching only NullPointerException
                        // will not catch it. Both null and "" are rejected.
                        throw java.lang.Exception("Oid can't be null or empty")
                    }

                    helperMangas.add(SeriesUpdate.Builder().apply {
                        // The `!!` cannot fail here, because the check above has already rejected
                        // a null oid.
                        oid = favorite.oid!!
                        // Source id used when the favorite has none
                        msid = favorite.sourceType?.toInt() ?: 71
                        // lastUpdate is passed through as stored, unlike createOtherFavorites,
                        // which formats a scaled number.
                        lastUpdated = ValueHolder2(favorite.lastUpdate, true)
                        // The extraIds are turned into a JSON timestamp value by
                        // buildTimestampJson. createOtherFavorites never sets this field.
                        updatedChapters = ValueHolder2(SyncHelpers.Helpers.buildTimestampJson(favorite.extraIds), true)
                    }.build())
                }
                val builder = SyncFavoritesMutation.builder().apply {
                    series = helperMangas
                }
                return SyncFavoritesMutation(builder.series) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Builds exactly the same per-item SeriesUpdate list as buildFavoriteSync, with the
             * same cast and oid rules. It differs only in wrapping the list in
             * SyncMangaSeriesMutation, the operation createOtherFavorites also uses.
             */
            @JvmStatic
            fun buildFavoriteSyncAlt(list: List<RecentItem>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val helperMangas = mutableListOf<SeriesUpdate>()
                for (detail in list) {
                    val favorite = detail as AppSyncFavorite

                    //Make sure oid is present
                    if (favorite.oid.isNullOrEmpty()) {
                        throw java.lang.Exception("Oid can't be null or empty")
                    }

                    helperMangas.add(SeriesUpdate.Builder().apply {
                        oid = favorite.oid!!
                        // Source id used when the favorite has none
                        msid = favorite.sourceType?.toInt() ?: 71
                        lastUpdated = ValueHolder2(favorite.lastUpdate, true)
                        updatedChapters = ValueHolder2(SyncHelpers.Helpers.buildTimestampJson(favorite.extraIds), true)
                    }.build())
                }
                val builder = SyncMangaSeriesMutation.builder().apply {
                    series = helperMangas
                }
                return SyncMangaSeriesMutation(builder.series) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Works from Manga directly, so there is no cast and no oid check. msid comes from
             * manga.source.id with no fallback, and updatedChapters is left unset.
             */
            @JvmStatic
            fun createOtherFavorites(list: List<Manga>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val helperMangas = mutableListOf<SeriesUpdate>()
                for (manga in list) {
                    helperMangas.add(SeriesUpdate.Builder().apply {
                        oid = manga.oid
                        msid = manga.source.id
                        // lastUpdate is multiplied by 1000L before formatting, so a stored 1500 is
                        // formatted as 1500000. The L suffix makes the product a Long.
                        lastUpdated = ValueHolder2(IsoDateUtils.IsoDateHelper.format(manga.lastUpdate * 1000L), true)
                    }.build())
                }
                val builder = SyncMangaSeriesMutation.builder().apply {
                    series = helperMangas
                }
                return SyncMangaSeriesMutation(builder.series) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Passes the list through unchanged as the mutation's input. An empty list is accepted
             * and only a null field would throw.
             */
            @JvmStatic
            fun buildInputRequest(inputs: List<CreateUserReadingHistoryInput>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = CreateUserReadingHistoriesMutation.builder().apply {
                    input = inputs
                }
                if (builder.input == null) {
                    throw NullPointerException("input == null")
                }
                return CreateUserReadingHistoriesMutation(builder.input) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Sends the same list as buildInputRequest, but under readingHistories of the
             * other-source mutation. The error message still names input.
             */
            @JvmStatic
            fun buildInputRequestAlt(
                inputs: List<CreateUserReadingHistoryInput>
            ): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = CreateOtherSourceUserReadingHistoriesMutation.builder().apply {
                    readingHistories = inputs
                }
                if (builder.readingHistories == null) {
                    throw NullPointerException("input == null")
                }
                return CreateOtherSourceUserReadingHistoriesMutation(builder.readingHistories) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Wraps a single ProgressRecord in UpdateUserReadingHistoryMutation, with no per-field
             * validation of the record.
             */
            @JvmStatic
            fun buildSingleInput(input: ProgressRecord): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = UpdateUserReadingHistoryMutation.builder().apply {
                    // `this.` is required because the parameter shadows the builder property
                    // inside apply. A bare `input = input` would resolve to the val parameter and
                    // fail to compile.
                    this.input = input
                }
                if (builder.input == null) {
                    throw NullPointerException("input == null")
                }
                return UpdateUserReadingHistoryMutation(builder.input) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Same as buildSingleInput, but targets the other-source update mutation.
             */
            @JvmStatic
            fun buildSingleInputAlt(input: ProgressRecord): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = UpdateOtherSourceUserReadingHistoryMutation.builder().apply {
                    this.input = input
                }
                if (builder.input == null) {
                    throw NullPointerException("input == null")
                }
                return UpdateOtherSourceUserReadingHistoryMutation(builder.input) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Pairs every chapter oid with one shared timestamp taken from updated and keeps the
             * order of oids. An empty oids list yields an empty chapters list, but the series id
             * is still required.
             */
            @JvmStatic
            fun buildChapterSync(mangaOid: String, oids: List<String>, updated: Date): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val chapters = oids.map {
                    val chapter = ChapterInput.Builder()
                    chapter.oid = it
                    // The Date is formatted once per chapter, so every ChapterInput carries an
                    // identical updatedAt string. For example, three oids give three equal
                    // timestamps.
                    chapter.updatedAt = ValueHolder2(IsoDateUtils.IsoDateHelper.format(updated), true)
                    if (chapter.oid == null) {
                        throw NullPointerException("chapterOID == null")
                    }
                    // ChapterInput is constructed from the builder's fields rather than through
                    // build(), so the null check above is the only validation applied.
                    ChapterInput(chapter.oid, chapter.updatedAt)
                }
                val builder = UpdateUserReadingHistoryReadChaptersMutation.builder()
                builder.seriesOID = mangaOid
                builder.chapters = chapters
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                // The constructor takes chapters first and seriesOID second, which is the reverse
                // of the order in which they are assigned above.
                return UpdateUserReadingHistoryReadChaptersMutation(builder.chapters, builder.seriesOID) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Identical to buildChapterSync, except the result is the other-source read-chapters
             * mutation.
             */
            @JvmStatic
            fun buildChapterSyncAlt(mangaOid: String, oids: List<String>, updated: Date): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val chapters = oids.map {
                    val chapter = ChapterInput.Builder()
                    chapter.oid = it
                    chapter.updatedAt = ValueHolder2(IsoDateUtils.IsoDateHelper.format(updated), true)
                    if (chapter.oid == null) {
                        throw NullPointerException("chapterOID == null")
                    }
                    ChapterInput(chapter.oid, chapter.updatedAt)
                }
                val builder = UpdateOtherSourceUserReadingHistoryReadChaptersMutation.builder()
                builder.seriesOID = mangaOid
                builder.chapters = chapters
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                return UpdateOtherSourceUserReadingHistoryReadChaptersMutation(builder.chapters, builder.seriesOID) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Marks chapters read by id only. Unlike buildChapterSync, no timestamp is attached to
             * each chapter.
             */
            @JvmStatic
            fun requestChaptersByOids(mangaOid: String, oids: List<String>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = MarkChaptersReadMutation.builder().apply {
                    chapterOIDs = oids
                    seriesOID = mangaOid
                }
                if (builder.chapterOIDs == null) {
                    throw NullPointerException("chapterOIDs == null")
                }
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                return MarkChaptersReadMutation(builder.chapterOIDs, builder.seriesOID) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Takes the same inputs as requestChaptersByOids but builds
             * RemoveOtherSourceFavoriteChaptersMutation. The order of assignment inside apply has
             * no effect, because the constructor's argument order is fixed.
             */
            @JvmStatic
            fun requestChapterOids(mangaOid: String, oids: List<String>): Mutation<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = RemoveOtherSourceFavoriteChaptersMutation.builder().apply {
                    seriesOID = mangaOid
                    chapterOIDs = oids
                }
                if (builder.chapterOIDs == null) {
                    throw NullPointerException("chapterOIDs == null")
                }
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                return RemoveOtherSourceFavoriteChaptersMutation(builder.chapterOIDs, builder.seriesOID) as Mutation<Operation.Data, Operation.Data, Operation.Variables>
            }
        }
    }

    /**
     * Holds the query builders, exposed as statics in the same way as SeriesRequests.
     */
    internal class ChapterRequests {
        companion object ChapterRequestFactory {
            /**
             * Builds RecentMangaRecord from a list of series ids. An empty list passes, and only
             * null throws.
             */
            @JvmStatic
            fun ofSeriesOids(oids: List<String>): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = RecentMangaRecord.builder().apply {
                    seriesOIDs = oids
                }
                if (builder.seriesOIDs == null) {
                    throw NullPointerException("seriesOIDs == null")
                }
                return RecentMangaRecord(builder.seriesOIDs) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Takes the same input as ofSeriesOids but builds RecentMangaSubscription.
             */
            @JvmStatic
            fun ofSeriesOidList(oids: List<String>): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = RecentMangaSubscription.builder().apply {
                    seriesOIDs = oids
                }
                if (builder.seriesOIDs == null) {
                    throw NullPointerException("seriesOIDs == null")
                }
                return RecentMangaSubscription(builder.seriesOIDs) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Both arguments are nullable and neither is checked, so nulls reach the query
             * unchanged. The oid argument is stored in the builder's updatedAt field.
             */
            @JvmStatic
            fun ofOidAndLimit(oid: String?, limit: Int?): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = ListFavoritesByUpdatedTimeLimitQuery.builder().apply {
                    updatedAt = oid
                    this.limit = limit
                }
                return ListFavoritesByUpdatedTimeLimitQuery(builder.updatedAt, builder.limit) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Follows the same rules as ofOidAndLimit but builds the other-source favorites query.
             */
            @JvmStatic
            fun ofOidAndPage(oid: String?, limit: Int?): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = ListOtherSourceFavoritesByUpdatedTimeLimitQuery.builder().apply {
                    updatedAt = oid
                    this.limit = limit
                }
                return ListOtherSourceFavoritesByUpdatedTimeLimitQuery(builder.updatedAt, builder.limit) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            @JvmStatic
            fun ofSeriesWithLimit(oid: String?, limit: Int?): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = RecentMangaNode.builder().apply {
                    lastRead = null
                    this.limit = limit
                }
                return RecentMangaNode(builder.lastRead, builder.limit) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            @JvmStatic
            fun ofSeriesWithPage(oid: String?, limit: Int?): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = ListOtherSourceUserReadingHistoryByLastReadQuery.builder().apply {
                    lastRead = null
                    this.limit = limit
                }
                return ListOtherSourceUserReadingHistoryByLastReadQuery(builder.lastRead, builder.limit) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            /**
             * Builds the reading-history lookup for a single series id. The null check is the only
             * guard applied before construction.
             */
            @JvmStatic
            fun ofSeriesOid(oid: String): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = GetUserReadingHistoryBySeriesOidQuery.builder().apply {
                    seriesOID = oid
                }
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                return GetUserReadingHistoryBySeriesOidQuery(builder.seriesOID) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }

            @JvmStatic
            fun ofSeriesOidOnly(oid: String): Query<Operation.Data, Operation.Data, Operation.Variables> {
                val builder = RecentMangaMutation.builder().apply {
                    seriesOID = oid
                }
                if (builder.seriesOID == null) {
                    throw NullPointerException("seriesOID == null")
                }
                return RecentMangaMutation(builder.seriesOID) as Query<Operation.Data, Operation.Data, Operation.Variables>
            }
        }
    }
}
