// Stand-in for the AWS AppSync SDK: a query call answered by the in-process sync store (no network).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public interface AppSyncQueryCall<T> {

    AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher);

    void enqueue(ApolloCall.Callback<T> callback);

    void cancel();
}
