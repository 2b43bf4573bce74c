package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A favourite sent the way FavoriteSyncManager adds one (CreateFavoriteMutation through
 * AppSyncServiceImpl) comes back from the favourites page its full sync requests (RequestFactory),
 * and chapters marked read through RequestFactory leave that favourite's new-chapter list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteSyncRoundTripTest {

    @Test
    public void addedFavouriteComesBackFromTheFavouritesList() {
        AWSAppSyncClient client = AWSAppSyncClient.builder().oidcAuthProvider(() -> "reader-round-trip").build();
        AppSyncServiceImpl service = new AppSyncServiceImpl();

        SeriesUpdate.Builder series = new SeriesUpdate.Builder();
        series.oid = "mrs-serie-100";
        series.msid = 71;
        series.lastUpdated = new ValueHolder2<>("2026-12-01T10:00:00.000Z", true);
        CreateFavoriteMutation.Builder create = CreateFavoriteMutation.builder();
        create.input = series.build();
        assertEquals(Boolean.TRUE, service.watch(client, (Mutation) new CreateFavoriteMutation(create.input), null).blockingFirst());

        // The first page of the manager's full sync: no stored cursor, 500 per page.
        Query request = RequestFactory.ChapterRequests.ofOidAndLimit(null, 500);
        Object data = AppSyncOperation.fetch(service, client, request, null, AppSyncResponseFetchers.NETWORK_ONLY,
                false, 20, null).blockingFirst();

        List<String> oids = new ArrayList<>();
        for (ListFavoritesByUpdatedTimeLimitQuery.Favorite2 favorite : ((ListFavoritesByUpdatedTimeLimitQuery.Data) data).listFavorites) {
            oids.add(favorite.oid);
            assertEquals("2026-12-01T10:00:00.000Z", favorite.lastUpdated);
            assertEquals(Integer.valueOf(0), favorite.deleted);
        }
        assertEquals(1, oids.size());
        assertEquals("mrs-serie-100", oids.get(0));
    }

    @Test
    public void chaptersMarkedReadLeaveTheFavouritesNewChapters() {
        AWSAppSyncClient client = AWSAppSyncClient.builder().oidcAuthProvider(() -> "reader-mark-read").build();
        AppSyncServiceImpl service = new AppSyncServiceImpl();

        SeriesUpdate.Builder series = new SeriesUpdate.Builder();
        series.oid = "mrs-serie-200";
        series.msid = 71;
        series.updatedChapters = new ValueHolder2<>("{\"mrs-chapter-1\":\"2026-12-01T10:00:00.000Z\",\"mrs-chapter-2\":\"2026-12-01T10:00:00.000Z\"}", true);
        assertEquals(Boolean.TRUE, service.watch(client, (Mutation) new CreateFavoriteMutation(series.build()), null).blockingFirst());

        // The reading-history manager's request for chapters read in a series of the app's own source.
        Mutation read = RequestFactory.SeriesRequests.requestChaptersByOids("mrs-serie-200", Collections.singletonList("mrs-chapter-1"));
        assertEquals(Boolean.TRUE, service.watch(client, read, null).blockingFirst());

        Object data = AppSyncOperation.fetch(service, client, RequestFactory.ChapterRequests.ofOidAndLimit(null, 500), null,
                AppSyncResponseFetchers.NETWORK_ONLY, false, 20, null).blockingFirst();
        String updatedChapters = ((ListFavoritesByUpdatedTimeLimitQuery.Data) data).listFavorites.get(0).updatedChapters;
        assertFalse(updatedChapters.contains("mrs-chapter-1"));
        assertTrue(updatedChapters.contains("mrs-chapter-2"));
    }
}
