package zalsavel;

import com.apollographql.apollo.api.Query;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Pages through other-source reading history updated after the stored record sync date. Each
 * request blocks, so this must run off the main thread; runSync subscribes it on io.
 */
final class FetchAllRecordsCallable implements Callable {

    final RecentSyncManager this$0;

    @Override
    public final Object call() throws JSONException {
        final ArrayList allRecord = new ArrayList();
        final ArrayList tempList = new ArrayList();
        String lastDate = RecentSyncManager.getCacheService(this$0).getLastRecordSyncDate();
        final int limit = 500;

        // Each page asks for records after the newest date seen so far. nextToken is never set
        // here, so paging depends only on updatedAfter.
        do {
            tempList.clear();
            RequestFactory.ChapterRequests.ChapterRequestFactory factory = RequestFactory.ChapterRequests.ChapterRequestFactory;
            Integer pageLimit = limit;
            ListOtherSourceUserReadingHistoryQuery.Builder builder = ListOtherSourceUserReadingHistoryQuery.builder();
            builder.updatedAfter = lastDate;
            builder.limit = pageLimit;
            Query<ListOtherSourceUserReadingHistoryQuery.Data, ListOtherSourceUserReadingHistoryQuery.Data,
                    ListOtherSourceUserReadingHistoryQuery.Variables> recordRequest =
                    (Query) new ListOtherSourceUserReadingHistoryQuery(builder.limit, builder.nextToken,
                            builder.updatedAfter);
            Object response = AppSyncOperation.fetch(RecentSyncManager.getAppSyncService(this$0),
                                                     RecentSyncManager.getAppSyncClient(this$0),
                                                     recordRequest, null, null,
                                                     false, 28, null).blockingFirst();

            // A response of any other type counts as an empty page, which ends the loop.
            if (!(response instanceof ListOtherSourceUserReadingHistoryQuery.Data)) {
                response = null;
            }

            ListOtherSourceUserReadingHistoryQuery.Data datas = (ListOtherSourceUserReadingHistoryQuery.Data) response;
            if (datas != null) {
                RecentSyncItem.Companion iCompanion = RecentSyncItem.Companion;
                ListOtherSourceUserReadingHistoryQuery.ListOtherSourceUserReadingHistoryResult otherSourceList = datas.list;
                tempList.addAll((Collection) RecentSyncItem.Companion.parseList(otherSourceList != null ? otherSourceList.items : null));
                Helpers.Companion helpers = Helpers.Companion;
                lastDate = Helpers.Companion.latestDate((List) tempList);

                allRecord.addAll((Collection) tempList);
            }
        } while (tempList.size() >= limit);
        return allRecord;
    }

    FetchAllRecordsCallable(RecentSyncManager recentSyncManager) {
        this.this$0 = recentSyncManager;
    }
}
