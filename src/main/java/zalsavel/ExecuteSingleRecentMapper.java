/*
 * Turns a ProgressRecord into an AppSync update mutation and returns the observable from watch.
 * The shared BooleanRef decides which request shape is built; SingleRecentCallable sets it while
 * producing the record, so that callable must have emitted before apply runs, as in a fromCallable
 * followed by flatMap.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ExecuteSingleRecentMapper<T, R> implements Function {

    final RecentSyncManager val$manager;

    /**
     * Shared with SingleRecentCallable, which stores in it whether the manga's source id equals
     * 71.
     */
    final Ref.BooleanRef val$isGuest;


    @Override
    public final Object apply(Object it) {
        final ProgressRecord input = (ProgressRecord) it;
        Intrinsics.checkParameterIsNotNull(input, "it");
        Observable writeObservable;
        // True selects buildSingleInput, false selects buildSingleInputAlt; the service, client
        // and null third argument are the same in both branches.
        if (val$isGuest.element) {
            AppSyncOperation service = RecentSyncManager.getAppSyncService(val$manager);
            AWSAppSyncClient client = RecentSyncManager.getAppSyncClient(val$manager);
            RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
            writeObservable = service.watch(client,
                    RequestFactory.SeriesRequests.SeriesRequestFactory.buildSingleInput(input), null);
        } else {
            AppSyncOperation service = RecentSyncManager.getAppSyncService(val$manager);
            AWSAppSyncClient client = RecentSyncManager.getAppSyncClient(val$manager);
            RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
            writeObservable = service.watch(client,
                    RequestFactory.SeriesRequests.SeriesRequestFactory.buildSingleInputAlt(input), null);
        }

        return writeObservable;
    }

    public ExecuteSingleRecentMapper(RecentSyncManager recentSyncManager,
                                     Ref.BooleanRef booleanRef) {
        this.val$manager = recentSyncManager;
        this.val$isGuest = booleanRef;
    }
}
