// Stand-in for the AWS AppSync SDK: the fetch policies, the Apollo runtime's own.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {
    public static final ResponseFetcher CACHE_ONLY = ApolloResponseFetchers.CACHE_ONLY;
    public static final ResponseFetcher NETWORK_ONLY = ApolloResponseFetchers.NETWORK_ONLY;
    public static final ResponseFetcher CACHE_FIRST = ApolloResponseFetchers.CACHE_FIRST;

    private AppSyncResponseFetchers() {
    }
}
