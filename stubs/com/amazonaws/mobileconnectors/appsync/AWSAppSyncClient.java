// Stand-in for the AWS AppSync SDK client, a local replacement for the app's sync server: queries
// and mutations are answered in this process by AppSyncLocalStore, per signed-in user (no network).
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AWSAppSyncClient {

    /** One worker for every client, so operations reach the store one at a time, in order. */
    private static final ExecutorService DISPATCHER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AppSync local store");
        t.setDaemon(true);
        return t;
    });

    private final OidcAuthProvider authProvider;
    /** Last network answer per operation and variables, for the cache fetch policies. */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    AWSAppSyncClient(OidcAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
        return new Call<>(query, ApolloResponseFetchers.CACHE_FIRST);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(Mutation<D, T, V> mutation) {
        return new Call<>(mutation, ApolloResponseFetchers.NETWORK_ONLY);
    }

    private final class Call<T> implements AppSyncQueryCall<T>, AppSyncMutationCall<T> {
        private final Operation<?, T, ?> operation;
        private ResponseFetcher fetcher;
        private volatile boolean canceled;

        Call(Operation<?, T, ?> operation, ResponseFetcher fetcher) {
            this.operation = operation;
            this.fetcher = fetcher;
        }

        @Override
        public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
            this.fetcher = fetcher;
            return this;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public void enqueue(ApolloCall.Callback<T> callback) {
            DISPATCHER.execute(() -> run(callback));
        }

        @SuppressWarnings("unchecked")
        private void run(ApolloCall.Callback<T> callback) {
            if (canceled) {
                callback.onCanceledError(new ApolloCanceledException("Canceled"));
                return;
            }
            String key = operation.operationId() + AppSyncLocalStore.describe(operation.variables());
            boolean cached = cache.containsKey(key);
            if (fetcher == ApolloResponseFetchers.CACHE_ONLY || fetcher == ApolloResponseFetchers.CACHE_FIRST && cached) {
                T data = (T) cache.get(key);
                callback.onResponse(Response.<T>builder(operation).data(data).fromCache(true).build());
                return;
            }
            String user = AppSyncLocalStore.userOf(authProvider != null ? authProvider.getLatestAuthToken() : null);
            if (user == null) {
                callback.onFailure(new ApolloException("401 Unauthorized: no signed-in user"));
                return;
            }
            Response<T> response;
            try {
                T data = AppSyncLocalStore.INSTANCE.execute(user, operation);
                if (operation instanceof Query) {
                    cache.put(key, data);
                }
                response = Response.<T>builder(operation).data(data).build();
            } catch (IllegalArgumentException e) {
                // A request the store refuses comes back as a GraphQL error, as a server sends it.
                Error error = new Error(e.getMessage(), Collections.emptyList(), Collections.emptyMap());
                response = Response.<T>builder(operation).errors(Collections.singletonList(error)).build();
            }
            if (canceled) {
                callback.onCanceledError(new ApolloCanceledException("Canceled"));
            } else {
                callback.onResponse(response);
            }
        }
    }

    public static class Builder {
        private OidcAuthProvider authProvider;

        public Builder context(Context context) {
            return this;
        }

        public Builder region(Regions region) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder oidcAuthProvider(OidcAuthProvider provider) {
            this.authProvider = provider;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(authProvider);
        }
    }
}
