/*
 * Fetches every main-source favorite through paginated AppSync queries under the given cache
 * policy and returns them as one list. Each page asks for up to 500 items using a timestamp
 * cursor. The next cursor comes from the latest timestamp in the current page, moved back 10 ms.
 * Pages keep accumulating until a page is short, the cursor is null, or the cursor stops moving.
 */
package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

final class MRSourceFetcher implements Callable {
    final InitialSyncFavoriteManager manager;

    /**
     * CACHE_ONLY or NETWORK_ONLY, as passed by fetchFavorites and getSyncData.
     */
    final ResponseFetcher cachePolicy;

    @Override
    public final Object call() throws JSONException {
        // Collects every page. favoriteItems holds only the current page and is cleared before
        // each request.
        AbstractCollection cursorFavoriteItems = new ArrayList<>();
        AbstractCollection favoriteItems = new ArrayList<>();
        // The first request is made with no cursor.
        String nextToken = null;
        String requestedToken;
        do {
            requestedToken = nextToken;
            favoriteItems.clear();
            RequestFactory.ChapterRequests.ChapterRequestFactory chapterRequestFactory = RequestFactory.ChapterRequests.ChapterRequestFactory;
            Query<Operation.Data, Operation.Data, Operation.Variables> query = RequestFactory.ChapterRequests.ChapterRequestFactory.ofOidAndLimit(nextToken, Integer.valueOf(500));
            // Each page blocks the calling thread until the first response arrives.
            Object data = AppSyncOperation.fetch(this.manager.appSyncService, this.manager.client, query, null, this.cachePolicy, false, 20, null).blockingFirst();
            // Any other response type, or null data, counts as an empty page, and an empty page
            // ends the loop.
            if (!(data instanceof ListFavoritesByUpdatedTimeLimitQuery.Data)) {
                data = null;
            }
            ListFavoritesByUpdatedTimeLimitQuery.Data data2 = (ListFavoritesByUpdatedTimeLimitQuery.Data) data;
            if (data2 != null) {
                AppSyncFavorite.FavoriteParser favoriteParser = AppSyncFavorite.FACTORY;
                favoriteItems.addAll((Collection) AppSyncFavorite.FavoriteParser.parseList(data2.listFavorites));
                SyncHelpers.Helpers helpers = SyncHelpers.INSTANCE;
                // The newest timestamp among the page's items becomes the basis for the next
                // cursor.
                String latestDate = SyncHelpers.Helpers.latestTimestamp((List) favoriteItems);
                if (latestDate != null) {
                    IsoDateUtils.IsoDateHelper isoDateHelper = IsoDateUtils.HELPER;
                    Date parse = isoDateHelper.parse(latestDate);
                    // Example: a latest item at t milliseconds gives a cursor of t − 10. If no
                    // item has a timestamp, nextToken keeps its old value, which equals
                    // requestedToken, so the loop stops.
                    nextToken = IsoDateUtils.IsoDateHelper.format(parse != null ? Long.valueOf(parse.getTime() - 10L) : null);
                }
                Logger2.LOGGER.debug("InitialSyncFavoriteManager --- MRSource lastSynced: " + nextToken, new Object[0]);
                Logger2.LOGGER.debug("InitialSyncFavoriteManager --- getSyncObservableMRSource size: " + favoriteItems.size(), new Object[0]);
                cursorFavoriteItems.addAll(favoriteItems);
            }
            // A full page that leaves the cursor where it was (500 or more items within 10 ms)
            // ends the loop, since the next request would return the same page.
        } while (favoriteItems.size() >= 500 && nextToken != null && !nextToken.equals(requestedToken));
        return cursorFavoriteItems;
    }

    MRSourceFetcher(InitialSyncFavoriteManager initialSyncFavoriteManager, ResponseFetcher interceptorFactory) {
        this.manager = initialSyncFavoriteManager;
        this.cachePolicy = interceptorFactory;
    }
}
