/*
 * Wraps AppSync GraphQL queries and mutations in RxJava Observables, turning each Apollo callback
 * into one emission followed by completion, or into an error. `fetch` and `watch` each handle one
 * operation, and `fetchAll` and `watchAll` zip many of them into a single result. When
 * `cacheResultFirst` is set, queries are tracked by operation id, so a newer query with the same
 * id cancels the older one still in flight. While `active` is false, every method returns a fixed
 * value right away and never touches the client.
 */
package zalsavel

import android.annotation.SuppressLint
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloCanceledException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import java.util.concurrent.ConcurrentHashMap

class AppSyncServiceImpl : AppSyncOperation() {

    /**
     * Holds the most recent call per `operationId()`, so a later fetch can cancel it; only fetches
     * with `cacheResultFirst` set are stored here.
     */
    private val runningCalls = ConcurrentHashMap<String, AppSyncQueryCall<*>>()

    override fun <D: Operation.Data, V: Operation.Variables> fetchAll(appSyncClient: AWSAppSyncClient,
                          queries: List<Query<D, D, V>>,
                          resultCallback: ResultCallback?, responseFetcher: ResponseFetcher, cacheResultFirst: Boolean): Observable<MutableList<Operation.Data>> {
        // When inactive, the caller gets a single empty list and the queries are never sent.
        return if (!active) Observable.just(mutableListOf())
        else {
            val chains = mutableListOf<Observable<Operation.Data>>()
            queries.forEach {
                val chain = fetch(appSyncClient, it, resultCallback, responseFetcher, cacheResultFirst)
                chains.add(chain)
            }

            // RxJava's zip over no sources completes without emitting, so an empty query list must
            // emit its own empty list to keep subscribers from waiting for a value that never
            // comes.
            if (chains.isEmpty()) Observable.just(mutableListOf())
            else Observable.zip(chains, CollectDataMapper)
        }
    }

    override fun <D: Operation.Data, V: Operation.Variables> fetch(appSyncClient: AWSAppSyncClient,
                       query: Query<D, D, V>, resultCallback: ResultCallback?, responseFetcher: ResponseFetcher, cacheResultFirst: Boolean): Observable<Operation.Data> {
        // When inactive, a new `CacheListenerProvider` is emitted as the data and no call is made.
        return if (!active) Observable.just(CacheListenerProvider())
        else {
            // The body runs on each subscription, so every subscriber sends its own query.
            Observable.create(ObservableOnSubscribe {
                val callback = object: ApolloCall.Callback<D>() {
                    override fun onFailure(t: ApolloException) {
                        // If the subscriber is already gone, the error is dropped instead of being
                        // sent downstream.
                        if (it.isDisposed)  return

                        logger.debug("AWSAppSyncService --- query error: ${t.message}!!!")
                        it.onError(t)
                    }

                    override fun onCanceledError(canceledException: ApolloCanceledException) {
                        super.onCanceledError(canceledException)
                        if (it.isDisposed)  return
                        // Cancellation reaches subscribers as `SyncAbortException` rather than the
                        // Apollo exception, so they can tell an abort apart from a failure.
                        it.onError(SyncAbortException())
                    }

                    @SuppressLint("CheckResult")
                    override fun onResponse(result: Response<D>) {
                        if (it.isDisposed)  return

                        // A response that arrives with GraphQL errors is treated as a failure, and
                        // `resultCallback` is not invoked.
                        if (result.errors().isNotEmpty()) {
                            it.onError(SyncApiException(result.errors()))
                        } else {
                            // `resultCallback` sees the data before the stream emits, on whichever
                            // thread delivers the Apollo callback.
                            resultCallback?.onResult(result.data())
                            // The full `Response` is emitted, and `ResponseDataMapper` later
                            // unwraps it into data.
                            it.onNext(result)
                            it.onComplete()
                        }
                    }
                }

                if (cacheResultFirst) {
                    // A query still in flight with the same operation id is cancelled before the
                    // new one is registered.
                    runningCalls[query.operationId()]?.cancel()
                }

                val callQuery = appSyncClient.query(query).responseFetcher(responseFetcher)
                // Without `cacheResultFirst`, the call is not tracked and nothing here can cancel
                // it later.
                if (cacheResultFirst)   runningCalls[query.operationId()] = callQuery
                callQuery.enqueue(callback)
            }).map(ResponseDataMapper)
        }
    }

    override fun <D: Operation.Data, V: Operation.Variables> watchAll(appSyncClient: AWSAppSyncClient, mutation: List<Mutation<D, D, V>>, resultCallback: ResultCallback?): Observable<Boolean> {
        return if (!active) Observable.just(false)
        else {
            val chains = mutableListOf<Observable<Boolean>>()
            mutation.forEach {
                val chain = watch(appSyncClient, it, resultCallback)
                chains.add(chain)
            }

            // An empty mutation list counts as success.
            if (chains.isEmpty()) Observable.just(true)
            else Observable.zip(chains, TrueResultMapper)
        }
    }

    override fun <D: Operation.Data, V: Operation.Variables> watch(appSyncClient: AWSAppSyncClient,
                    mutation: Mutation<D, D, V>, resultCallback: ResultCallback?): Observable<Boolean> {
        return if (!active) Observable.just(false)
        else {
            Observable.create(ObservableOnSubscribe {
                val callback = object: ApolloCall.Callback<D>() {
                    override fun onFailure(t: ApolloException) {
                        // The error is logged even when the subscriber has already disposed.
                        if (!it.isDisposed) it.onError(t)
                        logger.debug("AWSAppSyncService --- mutation error: ${t.message}!!!")
                    }

                    override fun onResponse(result: Response<D>) {
                        if (it.isDisposed)  return

                        if (result.errors().isNotEmpty()) {
                            it.onError(SyncApiException(result.errors()))
                        } else {
                            resultCallback?.onResult(result.data())
                            // Mutations emit only `true`, so their payload is visible only through
                            // `resultCallback`.
                            it.onNext(true)
                            it.onComplete()
                        }
                    }
                }

                // Each subscription sends the mutation again, and mutations are never tracked in
                // `runningCalls`.
                appSyncClient.mutate(mutation).enqueue(callback)
            })
        }
    }

    /**
     * Ignores the zipped values and reports success, because zip only emits once every mutation
     * has emitted.
     */
    object TrueResultMapper : Function<Array<Any>, Boolean> { override fun apply(t: Array<Any>)= true }

    private object ResponseDataMapper : Function<Any, Operation.Data> {
        override fun apply(t: Any): Operation.Data {
            // This unchecked cast relies on `fetch` emitting the raw `Response`; any other
            // upstream item would throw `ClassCastException`.
            val result = t as Response<Operation.Data>
            // A response with null data yields a new `CacheListenerProvider`, so the stream never
            // emits null.
            return (result.data() ?: CacheListenerProvider()) as Operation.Data
        }
    }

    object CollectDataMapper : Function<Array<Any>, MutableList<Operation.Data>> {
        override fun apply(t: Array<Any>): MutableList<Operation.Data> {
            val list = mutableListOf<Operation.Data>()
            // Each element is cast back to `Operation.Data`; index i holds the result of query i.
            t.forEach {list.add(it as Operation.Data)}
            return list
        }
    }

    val logger = Tracer.tag("AWSAppSyncService")
}
