/*
 * Pages through the other-source reading history, starting from the cache's other-source
 * timestamp, and returns all records found. Each pass requests up to limit items updated after
 * lastDate, parses the items into RecentSyncItem values, advances lastDate to the newest timestamp
 * seen and appends the page. runSync runs it beside FetchAllChaptersCallable on the io scheduler
 * and receives its result as the second list of the pair.
 */
package zalsavel;

import com.apollographql.apollo.api.Query;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

final class FetchAllRecordsCallable implements Callable {

    final RecentSyncManager this$0;

    @Override
    public final Object call() throws JSONException {
        final ArrayList allRecord = new ArrayList();
        final ArrayList tempList = new ArrayList();
        String lastDate = RecentSyncManager.getCacheService(this$0).getOtherSourceUpdatedAt();
        // Serves as both the page size sent to the server and the stop threshold, so the two stay
        // in step.
        final int limit = 500;

        do {
            tempList.clear();
            RequestFactory.ChapterRequests.ChapterRequestFactory factory = RequestFactory.ChapterRequests.ChapterRequestFactory;
            Integer pageLimit = limit;
            ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryBuilder builder = ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.builder();
            builder.updatedAt = lastDate;
            builder.limit = pageLimit;
            Query<ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryData, ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryData,
                    ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryVariables> recordRequest =
                    (Query) new ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery(builder.limit, builder.nextToken,
                            builder.updatedAt);
            // Blocks until the first emission; a fetch error propagates out of call() as the
            // stream's error.
            Object response = AppSyncOperation.fetch(RecentSyncManager.getAppSyncService(this$0),
                                                     RecentSyncManager.getAppSyncClient(this$0),
                                                     recordRequest, null, null,
                                                     false, 28, null).blockingFirst();

            // Any other response type counts as empty, so the page adds nothing and the loop
            // stops.
            if (!(response instanceof ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryData)) {
                response = null;
            }

            ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryData datas = (ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryData) response;
            if (datas != null) {
                RecentSyncItem.Companion iCompanion = RecentSyncItem.Companion;
                ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.ListOtherSourceUserReadingHistoryResult otherSourceList = datas.list;
                // A null list object or null items is passed to parseList as null.
                tempList.addAll((Collection) RecentSyncItem.Companion.parseList(otherSourceList != null ? otherSourceList.items : null));
                lastDate = SyncHelpers.Helpers.latestTimestamp((List) tempList);

                allRecord.addAll((Collection) tempList);
            }
        } while (tempList.size() >= limit);
        return allRecord;
    }

    FetchAllRecordsCallable(RecentSyncManager recentSyncManager) {
        this.this$0 = recentSyncManager;
    }
}
