/*
 * Carries one manga's reading state between the sync service and the local cache: the last read
 * time in epoch milliseconds, the chapter oid, the page, a show flag and the oids of read
 * chapters. The companion's parse turns any of nine GraphQL response shapes into this form, and
 * parseList applies it to a whole list. equals and hashCode compare every field except title, so
 * records can be compared as values. mergeFrom folds another record into this one: the newer
 * reading position wins, and read chapters from both records are collected.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;

public final class RecentSyncItem extends RecentItem {
    /**
     * The companion holds no state; parse and parseList are static members of it.
     */
    public static final RecentSyncItem.Companion Companion = new RecentSyncItem.Companion((byte) 0);
    public Integer currentPage;
    /**
     * A chapter oid, not a local chapter id; sync resolves it through the chapter cache.
     */
    public String chapterId;
    /**
     * A BooleanFlag integer; sync treats anything other than TRUE's value, null included, as
     * hidden.
     */
    public Integer showFlag;
    /**
     * Epoch milliseconds from Date.getTime, or null when no last-read value was given or it did
     * not parse to a Date.
     */
    public Long readTime;
    /**
     * Null means no read chapters were reported, and sync then writes no read marks.
     */
    public List<String> readChapterIds;

    @Override
    public final boolean equals(Object other) {
        boolean isJsonConverter;
        // Identity shortcut before comparing fields.
        if (this == other) {
            isJsonConverter = true;
        } else if (!(other instanceof RecentSyncItem)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(getOid(), ((RecentSyncItem) other).getOid())) {
            isJsonConverter = false;
        } else if (!SyncHelpers.Helpers.sameElements(readChapterIds, ((RecentSyncItem) other).readChapterIds)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(readTime, ((RecentSyncItem) other).readTime)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(chapterId, ((RecentSyncItem) other).chapterId)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(currentPage, ((RecentSyncItem) other).currentPage)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(showFlag, ((RecentSyncItem) other).showFlag)) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(getMangaId(), ((RecentSyncItem) other).getMangaId())) {
            isJsonConverter = false;
        } else if (!Intrinsics.areEqual(getSourceType(), ((RecentSyncItem) other).getSourceType())) {
            isJsonConverter = false;
        } else {
            isJsonConverter = true;
        }
        return isJsonConverter;
    }

    @Override
    public final int hashCode() {
        String oid = getOid();
        // Fields are folded in the same order that equals checks them: each is added, then the
        // total is multiplied by 31, with null counting as 0. Example: if every field is null
        // except a sourceType of 71, each step gives 0 and the result is 71. Integer overflow
        // wraps silently.
        int result = (oid != null ? oid.hashCode() : 0) * 31;
        // Hashing a HashSet copy ignores order and repeats, so [a, b] and [b, a, a] give the same
        // value.
        result = ((readChapterIds != null ? new HashSet<>(readChapterIds).hashCode() : 0) + result) * 31;
        result = ((readTime != null ? readTime.hashCode() : 0) + result) * 31;
        result = ((chapterId != null ? chapterId.hashCode() : 0) + result) * 31;
        // Integer fields add their int value, which equals Integer.hashCode.
        result = ((currentPage != null ? currentPage.intValue() : 0) + result) * 31;
        result = ((showFlag != null ? showFlag.intValue() : 0) + result) * 31;
        String mangaId = getMangaId();
        result = ((mangaId != null ? mangaId.hashCode() : 0) + result) * 31;
        Integer sourceType = getSourceType();
        return result + (sourceType != null ? sourceType.intValue() : 0);
    }

    public final void mergeFrom(RecentSyncItem other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // A null readTime counts as 0, so a record with any positive time beats one without a
        // time.
        long thisReadTime = this.readTime != null ? this.readTime.longValue() : 0L;
        // Only a strictly newer time wins, and it replaces time, page and chapter together so the
        // position stays consistent. On a tie, this record's position is kept. showFlag, mangaId,
        // sourceType and oid are never taken from other.
        if (thisReadTime < (other.readTime != null ? other.readTime.longValue() : 0L)) {
            this.readTime = other.readTime;
            this.currentPage = other.currentPage;
            this.chapterId = other.chapterId;
        }
        // Read chapters become an ordered union: this record's ids as they were, repeats included,
        // followed by other's ids that are not already present. Example: [a, b] merged with [b, c]
        // gives [a, b, c].
        final ArrayList<String> arrayList = new ArrayList<>();
        if (this.readChapterIds != null) {
            arrayList.addAll(this.readChapterIds);
        }
        if (other.readChapterIds != null) {
            for (String it : other.readChapterIds) {
                // contains is a linear scan, so the merge takes time quadratic in the list sizes.
                if (!arrayList.contains(it)) {
                    arrayList.add(it);
                }
            }
        }
        // This is always a new non-null list, empty when both sides were null; other's list is
        // only read.
        this.readChapterIds = arrayList;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * The branch is chosen by runtime type, and each branch builds a fresh item. Any other
         * input, null included, reaches the final check and throws a plain Exception.
         */
        public static RecentSyncItem parse(Object item) throws JSONException {
            RecentSyncItem recentSyncItem;
            Date date;
            String lastRead;
            // The two Data wrappers allow a missing readingHistory. In that case every field stays
            // null except readChapterIds, which takes jsonKeys of null, and sourceType.
            if (item instanceof GetUserReadingHistoryBySeriesOidQuery.Data) {
                recentSyncItem = new RecentSyncItem();
                GetUserReadingHistoryBySeriesOidQuery.ReadingHistory readingHistory = ((GetUserReadingHistoryBySeriesOidQuery.Data) item).readingHistory;
                // In every branch, mangaId takes the record's updatedAt value.
                recentSyncItem.mangaId = readingHistory != null ? readingHistory.updatedAt : null;
                // The read chapter ids are the keys of the readChapters JSON, taken through
                // jsonKeys.
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(readingHistory != null ? readingHistory.readChapters : null);
                recentSyncItem.oid = readingHistory != null ? readingHistory.oid : null;
                if (readingHistory != null) {
                    lastRead = readingHistory.lastRead;
                    if (lastRead != null) {
                        Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                        // lastRead is parsed as an ISO date string; if that returns null, readTime
                        // stays null.
                        date = IsoDateUtils.HELPER.parse(lastRead);
                        recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                    }
                }
                recentSyncItem.chapterId = readingHistory != null ? readingHistory.lastReadChapterOID : null;
                recentSyncItem.currentPage = readingHistory != null ? readingHistory.lastReadPage : null;
                recentSyncItem.showFlag = readingHistory != null ? readingHistory.showInRecent : null;
                // This branch, the series ReadingHistory, record, event and node shapes all get
                // the fixed source type 71. The mutation, both other-source lists and the
                // subscription copy msid instead.
                recentSyncItem.sourceType = 71;
            } else if (item instanceof RecentMangaMutation.Data) {
                recentSyncItem = new RecentSyncItem();
                RecentMangaMutation.OtherSourceReadingHistory readingHistory = ((RecentMangaMutation.Data) item).readingHistory;
                recentSyncItem.mangaId = readingHistory != null ? readingHistory.updatedAt : null;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(readingHistory != null ? readingHistory.readChapters : null);
                recentSyncItem.oid = readingHistory != null ? readingHistory.oid : null;
                if (readingHistory != null) {
                    lastRead = readingHistory.lastRead;
                    if (lastRead != null) {
                        Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                        date = IsoDateUtils.HELPER.parse(lastRead);
                        recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                    }
                }
                recentSyncItem.chapterId = readingHistory != null ? readingHistory.lastReadChapterOID : null;
                recentSyncItem.currentPage = readingHistory != null ? readingHistory.lastReadPage : null;
                recentSyncItem.showFlag = readingHistory != null ? readingHistory.showInRecent : null;
                recentSyncItem.sourceType = readingHistory != null ? readingHistory.msid : null;
            } else if (item instanceof GetUserReadingHistoryBySeriesOidQuery.ReadingHistory) {
                recentSyncItem = new RecentSyncItem();
                GetUserReadingHistoryBySeriesOidQuery.ReadingHistory historyItem = (GetUserReadingHistoryBySeriesOidQuery.ReadingHistory) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = 71;
            } else if (item instanceof ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead) {
                recentSyncItem = new RecentSyncItem();
                ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead historyItem = (ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead) item;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = historyItem.msid;
            } else if (item instanceof RecentMangaRecord.HistoryItem) {
                // Entries of the series-oid query of the source 71 group, as merged in RecentInitialSync.
                recentSyncItem = new RecentSyncItem();
                RecentMangaRecord.HistoryItem historyItem = (RecentMangaRecord.HistoryItem) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = 71;
            } else if (item instanceof RecentMangaEvent.ReadingHistoryItem) {
                recentSyncItem = new RecentSyncItem();
                RecentMangaEvent.ReadingHistoryItem historyItem = (RecentMangaEvent.ReadingHistoryItem) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = 71;
            } else if (item instanceof ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryItem) {
                recentSyncItem = new RecentSyncItem();
                ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryItem historyItem = (ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryItem) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = historyItem.msid;
            } else if (item instanceof RecentMangaNode.ReadingHistory) {
                recentSyncItem = new RecentSyncItem();
                RecentMangaNode.ReadingHistory historyItem = (RecentMangaNode.ReadingHistory) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = 71;
            } else {
                // instanceof is false for null, so a null element also fails this check.
                if (!(item instanceof RecentMangaSubscription.ReadingHistory)) {
                    // The throw statement ends this branch under Java's definite-assignment rule,
                    // so recentSyncItem is known to be assigned below; sneakyThrow itself never
                    // returns.
                    throw sneakyThrow(new Exception("Parse AppSyncRecentResponse Error"));
                }
                recentSyncItem = new RecentSyncItem();
                RecentMangaSubscription.ReadingHistory historyItem = (RecentMangaSubscription.ReadingHistory) item;
                recentSyncItem.mangaId = historyItem.updatedAt;
                recentSyncItem.readChapterIds = SyncHelpers.Helpers.jsonKeys(historyItem.readChapters);
                recentSyncItem.oid = historyItem.oid;
                lastRead = historyItem.lastRead;
                if (lastRead != null) {
                    Intrinsics.checkNotNullExpressionValue(lastRead, "it");
                    date = IsoDateUtils.HELPER.parse(lastRead);
                    recentSyncItem.readTime = date != null ? Long.valueOf(date.getTime()) : null;
                }
                recentSyncItem.chapterId = historyItem.lastReadChapterOID;
                recentSyncItem.currentPage = historyItem.lastReadPage;
                recentSyncItem.showFlag = historyItem.showInRecent;
                recentSyncItem.sourceType = historyItem.msid;
            }
            return recentSyncItem;
        }

        public static List<RecentSyncItem> parseList(List<? extends Object> list) throws JSONException {
            final ArrayList<RecentSyncItem> arrayList = new ArrayList<>();
            // A null list yields an empty list rather than an exception.
            if (list != null) {
                for (Object item : list) {
                    // Items keep their input order. One unsupported element aborts the whole call,
                    // and no partial result is returned.
                    arrayList.add(parse(item));
                }
            }
            return arrayList;
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The generic cast is erased, so the Throwable passes through unchanged and the caller
            // receives the original exception.
            throw (T) thrown;
        }
    }
}
