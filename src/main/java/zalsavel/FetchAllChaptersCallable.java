/*
 * Downloads every reading-history record changed since the cache's stored source timestamp, page
 * by page, and returns them as one list. Each page request asks for at most 500 items updated
 * after lastDate, then moves lastDate to the latest timestamp in that page. It blocks on each
 * response, so runSync runs it on the io scheduler.
 */
package zalsavel;

import com.apollographql.apollo.api.Query;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

final class FetchAllChaptersCallable implements Callable {

    final RecentSyncManager this$0;

    @Override
    public final Object call() throws JSONException {
        final ArrayList allRecord = new ArrayList();
        final ArrayList tempList = new ArrayList();
        // Starting cursor; each pass replaces it with the newest timestamp of the page just read.
        String lastDate = RecentSyncManager.getCacheService(this$0).getMrSourceUpdatedAt();
        do {
            tempList.clear();
            RequestFactory.ChapterRequests.ChapterRequestFactory factory = RequestFactory.ChapterRequests.ChapterRequestFactory;
            Integer pageLimit = 500;
            RecentMangaEvent.Builder builder =
                    RecentMangaEvent.builder();
            builder.updatedAt = lastDate;
            builder.limit = pageLimit;
            Query<RecentMangaEvent.Data,
                    RecentMangaEvent.Data,
                    RecentMangaEvent.Variables> chapterRequest =
                    (Query) new RecentMangaEvent(builder.limit,
                            builder.nextToken, builder.updatedAt);
            // blockingFirst waits for the first emission; an error from the fetch is thrown out of
            // call() and fails the zip in runSync.
            Object response = AppSyncOperation.fetch(RecentSyncManager.getAppSyncService(this$0),
                                                     RecentSyncManager.getAppSyncClient(this$0),
                                                     chapterRequest, null, null,
                                                     false, 28, null).blockingFirst();

            // A response of any other type is treated as no data, which leaves tempList empty and
            // ends the loop.
            if (!(response instanceof RecentMangaEvent.Data)) {
                response = null;
            }

            RecentMangaEvent.Data datas = (RecentMangaEvent.Data) response;
            if (datas != null) {
                RecentSyncItem.Companion iCompanion = RecentSyncItem.Companion;
                RecentMangaEvent.ListUserReadingHistoryData histories = datas.listUserReadingHistory;
                tempList.addAll((Collection) RecentSyncItem.Companion.parseList(histories != null ? histories.items : null));
                lastDate = SyncHelpers.Helpers.latestTimestamp((List) tempList);

                allRecord.addAll((Collection) tempList);
            }
        } while (tempList.size() >= 500);
        return allRecord;
    }

    FetchAllChaptersCallable(RecentSyncManager recentSyncManager) {
        this.this$0 = recentSyncManager;
    }
}
