// Stand-in for the AWS AppSync SDK: a mutation call stored by the in-process sync store (no network).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.ApolloCall;

public interface AppSyncMutationCall<T> {

    void enqueue(ApolloCall.Callback<T> callback);

    void cancel();
}
