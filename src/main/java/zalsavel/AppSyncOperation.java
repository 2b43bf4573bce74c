/*
 * Defines how AppSync GraphQL operations run as RxJava Observables. Subclasses implement fetching
 * one query or a list of queries, and watching one mutation or a list of mutations, each reporting
 * to a ResultCallback. The public volatile active flag, read through active(), is the only state
 * the class holds. The two static helpers take an operation instance and a bit mask, swap in
 * default values for the fetcher and the concurrent-fetch flag where the mask asks, and then call
 * that instance's abstract fetch or fetchAll, so the subclass still decides how the request runs.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import io.reactivex.Observable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppSyncOperation {
    /**
     * Volatile, so a write from one thread is seen by the next active() call on another thread
     * without locking; each new instance starts as true.
     */
    public volatile boolean active = true;

    /**
     * Runs one query with the given fetcher and returns an Observable of its data; the subclass
     * decides how isPreventConcurrentFetch is applied.
     */
    public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Operation.Data> fetch(
            AWSAppSyncClient appSyncClient,
            Query<D, D, V> query,
            ResultCallback callback,
            ResponseFetcher fetcher,
            boolean isPreventConcurrentFetch
    );

    public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<List<Operation.Data>> fetchAll(AWSAppSyncClient appSyncClient,
                                                                                                                                            List<? extends Query<D, D, V>> queries,
                                                                                                                                            ResultCallback callback,
                                                                                                                                            ResponseFetcher fetcher,
                                                                                                                                            boolean isPreventConcurrentFetch
    );

    /**
     * The mutation forms take no fetcher or concurrency flag and emit a Boolean rather than data.
     */
    public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> watch(
            AWSAppSyncClient appSyncClient,
            Mutation<D, D, V> mutation,
            ResultCallback callback
    );
    
    public abstract<D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> watchAll(
            AWSAppSyncClient appSyncClient,
            List<? extends Mutation<D, D, V>> mutations,
            ResultCallback callback
    );

    public final boolean active() {
        return active;
    }

    // Default arguments: mask 8 defaults the fetcher, mask 16 the concurrent-fetch flag.
    public static Observable fetch(AppSyncOperation appSyncOperation,
                                     AWSAppSyncClient appSyncClient,
                                     Query query,
                                     ResultCallback resultCallback,
                                     ResponseFetcher fetcher,
                                     boolean isPreventConcurrentFetch,
                                     int defaultsMask,
                                     Object marker) {
        // Example: mask 24 (8 | 16) replaces the fetcher with NETWORK_ONLY and sets the flag to
        // true; mask 16 keeps the caller's fetcher but forces the flag; mask 0 passes both
        // arguments through unchanged.
        if ((defaultsMask & 8) != 0) {
            fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
            // Throws right away if the library constant were null, rather than passing a null
            // fetcher on.
            Intrinsics.checkNotNullExpressionValue(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
        }
        if ((defaultsMask & 16) != 0) {
            isPreventConcurrentFetch = true;
        }
        // This is a virtual call, so the subclass's fetch runs with the resolved arguments.
        return appSyncOperation.fetch(appSyncClient, query, resultCallback, fetcher, isPreventConcurrentFetch);
    }

    // Default arguments: mask 8 defaults the fetcher, mask 16 the concurrent-fetch flag.
    public static Observable fetchAll(
            AppSyncOperation appSyncOperation,
            AWSAppSyncClient appSyncClient,
            List list,
            ResultCallback resultCallback,
            ResponseFetcher fetcher,
            boolean isPreventConcurrentFetch,
            int defaultsMask,
            Object marker
    ) {
        // Same mask handling as the single-query helper; the raw List is handed to the subclass
        // without an element-type check.
        if ((defaultsMask & 8) != 0) {
            fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
            Intrinsics.checkNotNullExpressionValue(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
        }
        if ((defaultsMask & 16) != 0) {
            isPreventConcurrentFetch = true;
        }
        return appSyncOperation.fetchAll(appSyncClient, list, resultCallback, fetcher, isPreventConcurrentFetch);
    }
}
