package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AppSyncMutationCall;
import com.amazonaws.mobileconnectors.appsync.AppSyncPrefetch;
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.Optional;
import com.apollographql.apollo.api.cache.http.HttpCachePolicy;
import com.apollographql.apollo.cache.normalized.ApolloStore;
import com.apollographql.apollo.cache.normalized.CacheKeyResolver;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.apollographql.apollo.interceptor.ApolloInterceptor;
import com.apollographql.apollo.internal.ResponseFieldMapperFactory;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Creates query, mutation, subscription and prefetch calls for GraphQL operations. */
@SuppressWarnings("WeakerAccess")
public final class RealApolloClient
    implements AppSyncQueryCall.Factory, AppSyncMutationCall.Factory, AppSyncSubscriptionCall.Factory, AppSyncPrefetch.Factory {
    private final Call.Factory callFactory;
    private final ResponseFetcher defaultFetchPolicy;
    /**
     * One normalizer instance is shared by every call this client prepares.
     */
    private final ResponseNormalizer responseNormalizer = new ResponseNormalizer();
    public final Logger logger;
    private final RequestContext customTypeAdapters;
    private final HttpUrl serverUrl;
    private final ApolloStore apolloStore;
    private final ScalarTypeAdapters scalarTypeAdapters;
    private final Executor dispatcher;
    private final CacheKeyResolver cacheKeyResolver;
    private final ErrorHandler errorHandler;
    private final List<ApolloInterceptor> applicationInterceptors;
    private final boolean autoPersistQueries;
    private final HttpCachePolicy httpCachePolicy;
    /**
     * One SubscriptionManager is shared by all calls and prefetches created by this client.
     */
    private final SubscriptionManager subscriptionManager = new SubscriptionManager();

    /**
     * The trailing byte is ignored and only tells this overload apart. The raw List is passed on
     * unchecked, so its elements must be Interceptor3 instances.
     */
    public RealApolloClient(HttpUrl serverUrl, Call.Factory callFactory, ApolloStore apolloStore, Logger logger, ScalarTypeAdapters scalarTypeAdapters, Executor dispatcher, CacheKeyResolver cacheKeyResolver, ResponseFetcher defaultFetchPolicy, ErrorHandler errorHandler, RequestContext customTypeAdapters, List applicationInterceptors, boolean autoPersistQueries, HttpCachePolicy httpCachePolicy, byte unused) {
        this(serverUrl, callFactory, apolloStore, logger, scalarTypeAdapters, dispatcher, cacheKeyResolver, defaultFetchPolicy, errorHandler, customTypeAdapters, applicationInterceptors, autoPersistQueries, httpCachePolicy);
    }

    private RealApolloClient(HttpUrl serverUrl, Call.Factory callFactory, ApolloStore apolloStore, Logger logger, ScalarTypeAdapters scalarTypeAdapters, Executor dispatcher, CacheKeyResolver cacheKeyResolver, ResponseFetcher defaultFetchPolicy, ErrorHandler errorHandler, RequestContext customTypeAdapters, List<ApolloInterceptor> applicationInterceptors, boolean autoPersistQueries, HttpCachePolicy httpCachePolicy) {
        this.serverUrl = serverUrl;
        this.callFactory = callFactory;
        this.apolloStore = apolloStore;
        this.logger = logger;
        this.scalarTypeAdapters = scalarTypeAdapters;
        this.dispatcher = dispatcher;
        this.cacheKeyResolver = cacheKeyResolver;
        this.defaultFetchPolicy = defaultFetchPolicy;
        this.errorHandler = errorHandler;
        this.customTypeAdapters = customTypeAdapters;
        this.applicationInterceptors = applicationInterceptors;
        this.autoPersistQueries = autoPersistQueries;
        this.httpCachePolicy = httpCachePolicy;
    }

    /**
     * The new Builder starts with the defaults declared on its fields.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Prepares a {@link ResponseHandler} mutation ready for execution.
     *
     * @param mutation              to prepare for execution.
     * @param withOptimisticUpdates optimistic update data for the {@link AppSyncMutationCall}
     * @param <D>                   the type of {@link Operation.Data} that the mutation returns
     * @param <T>                   the transformed type of the mutation response data
     * @param <V>                   the type of {@link Operation.Variables} that the mutation requires
     * @return {@link AppSyncMutationCall} ready for execution
     */
    @Override
    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(
            ResponseHandler<D, T, V> mutation, D withOptimisticUpdates) {
        // An explicit null is rejected; a caller without optimistic data uses the single-argument
        // mutate.
        if (withOptimisticUpdates == null) {
            throw new NullPointerException("withOptimisticUpdate == null");
        }
        // Starts from the common call setup, then forces NETWORK_ONLY so the mutation ignores the
        // client's default fetch policy.
        RealCall.Builder builder = prepareCall(mutation).toBuilder();
        builder.defaultFetchPolicy = AppSyncResponseFetchers.NETWORK_ONLY;
        builder.optimisticUpdates = Optional.of(withOptimisticUpdates);
        return new RealCall<>(builder, (byte) 0);
    }

    /**
     * Prepares a {@link ResponseHandler} mutation ready for execution.
     *
     * @param mutation to prepare for execution.
     * @param <D>      the type of {@link Operation.Data} that the mutation returns
     * @param <T>      the transformed type of the mutation response data
     * @param <V>      the type of {@link Operation.Variables} that the mutation requires
     * @return {@link AppSyncMutationCall} ready for execution
     */
    @Override
    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(
            ResponseHandler<D, T, V> mutation) {
        // Passes NETWORK_ONLY, the same policy the two-argument form sets, but adds no optimistic
        // data.
        return prepareCall(mutation)
                .builder(AppSyncResponseFetchers.NETWORK_ONLY);
    }

    /**
     * Prepares a {@link GraphqlQuery} ready for execution.
     *
     * @param query to prepare for execution.
     * @param <D>   the type of {@link Operation.Data} that the query returns
     * @param <T>   the transformed type of the query response data
     * @param <V>   the type of {@link Operation.Variables} that the query requires
     * @return {@link AppSyncQueryCall} ready for execution
     */
    @Override
    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(
            Query<D, T, V> query) {
        // Queries keep the client's default fetch policy unchanged.
        return prepareCall(query);
    }

    /**
     * Prepares a {@link GraphqlSubscription} subscription operation ready to be subscribed to.
     *
     * @param subscription subscription operation to prepare for subscription
     * @param <D>          the type of {@link Operation.Data} that the subscription returns
     * @param <T>          the transformed type of the subscription response data
     * @param <V>          the type of {@link Operation.Variables} that the subscription requires
     * @return {@link AppSyncSubscriptionCall} ready to be subscribed to
     */
    @Override
    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(
            Subscription<D, T, V> subscription) {
        // The subscription call wraps a regular prepared call together with this client.
        return new RealSubscriptionCall<>(
                subscription, httpCachePolicy,
                this,
                customTypeAdapters,
                prepareCall(subscription)
        );
    }

    /**
     * Prepares a {@link Operation} operation to prefetch its response.
     *
     * @param operation {@link Operation} to be prefetched
     * @param <D>       the type of {@link Operation.Data} that operation returns
     * @param <T>       the transformed type of the operation response data
     * @param <V>       the type of {@link Operation.Variables} that the operation requires
     * @return {@link AppSyncPrefetch} ready to be executed
     */
    @Override
    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncPrefetch prefetch(Operation<D, T, V> operation) {
        // Prefetch does not go through prepareCall, so it gets no store, normalizer, interceptors
        // or error handler; it gets only the values listed here.
        return new RealPrefetchCall(
                operation,
                serverUrl,
                callFactory,
                scalarTypeAdapters,
                dispatcher,
                customTypeAdapters,
                subscriptionManager,
                autoPersistQueries
        );
    }

    /**
     * Prepares an {@link Operation} to be in a state ready for execution.
     *
     * @param operation operation to prepare for execution
     * @param <D>       the type of {@link Operation.Data} that the operation returns
     * @param <T>       the transformed type of the operation response data
     * @param <V>       the type of {@link Operation.Variables} that the operation requires
     * @return prepared {@link RealCall} which is ready for execution
     */
    private <D extends Operation.Data, T, V extends Operation.Variables> RealCall<T> prepareCall(
            Operation<D, T, V> operation) {
        // Every call receives the client's shared settings; mutate applies its overrides
        // afterwards on a copy of this builder.
        RealCall.Builder builder = RealCall.realCallBuilder();
        builder.operation = operation;
        builder.serverUrl = serverUrl;
        builder.callFactory = callFactory;
        builder.apolloStore = apolloStore;
        builder.cacheKeyResolver = cacheKeyResolver;
        builder.responseNormalizer = responseNormalizer;
        builder.scalarTypeAdapters = scalarTypeAdapters;
        builder.logger = logger;
        builder.defaultFetchPolicy = defaultFetchPolicy;
        builder.errorHandler = errorHandler;
        builder.dispatcher = dispatcher;
        builder.customTypeAdapters = customTypeAdapters;
        builder.applicationInterceptors = applicationInterceptors;
        builder.subscriptionManager = subscriptionManager;
        // Both refetch lists start empty, and each call gets its own ArrayList copy so changes to
        // one call's list never reach another call.
        List refetchQueryNames = Collections.emptyList();
        builder.refetchQueryNames = refetchQueryNames != null ? new ArrayList<>(refetchQueryNames) : Collections.emptyList();
        List refetchQueries = Collections.emptyList();
        builder.refetchQueries = refetchQueries != null ? new ArrayList<>(refetchQueries) : Collections.emptyList();
        builder.autoPersistQueries = autoPersistQueries;
        builder.httpCachePolicy = httpCachePolicy;
        return new RealCall<>(builder, (byte) 0);
    }

    /**
     * Settings for a {@link RealApolloClient}.
     */
    @SuppressWarnings("NullableProblems")
    public static final class Builder {
        /**
         * serverUrl, callFactory, apolloStore and dispatcher have no default and stay null until
         * set.
         */
        public HttpUrl serverUrl;
        public Call.Factory callFactory;
        public ApolloStore apolloStore;
        public Logger logger = Logger.NONE;
        public Optional<ResponseFieldMapperFactory> responseFieldMappers = Optional.absent();
        public Optional<CustomTypeAdapter> customTypeAdapters = Optional.absent();
        public CacheKeyResolver cacheKeyResolver = CacheKeyResolver.DEFAULT;
        /**
         * Calls use CACHE_FIRST unless set otherwise; mutations still override it with
         * NETWORK_ONLY.
         */
        public ResponseFetcher defaultFetchPolicy = AppSyncResponseFetchers.CACHE_FIRST;
        public ErrorHandler responseFetcher = ErrorHandler.DEFAULT;
        /**
         * LinkedHashMap keeps the adapters in the order they were added.
         */
        public final Map<CustomType, ScalarAdapter> typeAdapters = new LinkedHashMap<>();
        public Executor dispatcher;
        public Optional<Object> optimisticUpdates = Optional.absent();
        /**
         * Interceptors are kept in the order they were added.
         */
        public final List<ApolloInterceptor> applicationInterceptors = new ArrayList<>();
        public boolean autoPersistQueries;
        public HttpCachePolicy httpCachePolicy = new DefaultHttpCachePolicy();

        /**
         * The byte is ignored; builder() uses this package-level entry.
         */
        Builder(byte unused) {
            this();
        }

        private Builder() {
        }

        /**
         * Adds the interceptor to an {@link OkHttpClient} unless one of the same class is already present.
         */
        public static Call.Factory addInterceptorOnce(Call.Factory client, Interceptor interceptor) {
            // Only OkHttpClient exposes its interceptor list, so any other factory is returned
            // unchanged, without the interceptor.
            if (client instanceof OkHttpClient) {
                OkHttpClient oldClient = ((OkHttpClient) client);
                for (Interceptor oldInterceptor : oldClient.interceptors()) {
                    // Matching is by exact class. A second instance of the same class is never
                    // added, even with different settings, and a subclass counts as a different
                    // class.
                    if (oldInterceptor.getClass().equals(interceptor.getClass())) {
                        return client;
                    }
                }
                // OkHttpClient cannot be changed in place, so a new client is built from its
                // settings; callers must use the returned factory.
                return oldClient.newBuilder()
                        .addInterceptor(interceptor)
                        .build();
            }
            return client;
        }
    }
}
