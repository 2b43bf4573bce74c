/*
 * Turns one RecentManga into a create mutation and returns the observable from watch. It builds
 * the input with createUserReadingHistoryInput, then wraps it in
 * CreateOtherSourceUserReadingHistoryMutation when the source id is 71 and in
 * CreateUserReadingHistoryMutation otherwise. loadRecentManga chains it after ChapterCallable.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.api.Mutation;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SingleRecentMapper<T, R> implements Function {

    final RecentSyncManager manager;

    @Override
    public final Object apply(Object p) {
        final RecentManga recentManga = (RecentManga) p;
        Intrinsics.checkParameterIsNotNull(recentManga, "recentManga");

        // The input is the same for both branches; only the wrapping mutation differs.
        final CreateUserReadingHistoryInput historyInput = RecentSyncManager.createUserReadingHistoryInput(manager, recentManga);

        Observable writeObservable;

        if (recentManga.getSourceId() == 71) {
            final AppSyncOperation service = RecentSyncManager.getAppSyncService(manager);
            final AWSAppSyncClient client = RecentSyncManager.getAppSyncClient(manager);
            final RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
            // Throws if createUserReadingHistoryInput returned null, before any request is built.
            Intrinsics.checkParameterIsNotNull(historyInput, "input");
            final CreateOtherSourceUserReadingHistoryMutation.Builder builder = CreateOtherSourceUserReadingHistoryMutation.builder();
            builder.input = historyInput;
            // watch sends the mutation with the manager's client; its observable becomes what
            // loadRecentManga emits.
            writeObservable = service.watch(client, (Mutation) builder.build(), null);
        }
        else {
            final AppSyncOperation service = RecentSyncManager.getAppSyncService(manager);
            final AWSAppSyncClient client = RecentSyncManager.getAppSyncClient(manager);
            final RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
            Intrinsics.checkParameterIsNotNull(historyInput, "input");
            final CreateUserReadingHistoryMutation.Builder builder = CreateUserReadingHistoryMutation.builder();
            builder.input = historyInput;
            writeObservable = service.watch(client, (Mutation) builder.build(), null);
        }

        return writeObservable;
    }

    SingleRecentMapper(RecentSyncManager recentSyncManager) {
        this.manager = recentSyncManager;
    }
}
