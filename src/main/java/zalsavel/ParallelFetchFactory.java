/*
 * Supplies a response fetcher whose interceptor sends each request down the chain twice at once:
 * one copy may read the cache and the other is forced to the network. Both branches report to
 * synchronized handlers that store the outcome and call deliver(). deliver() forwards the cache
 * result first and releases the network result only once the cache side has settled. dispose()
 * stops any further delivery.
 */
package zalsavel;

import com.apollographql.apollo.api.internal.Optional;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.apollographql.apollo.interceptor.ApolloInterceptor;
import com.apollographql.apollo.interceptor.ApolloInterceptorChain;
import com.apollographql.apollo.internal.ApolloLogger;
import java.util.concurrent.Executor;

/**
 * Factory for an interceptor that fetches from the cache and from the network in parallel.
 */
public final class ParallelFetchFactory implements ResponseFetcher {
  /**
   * A new interceptor per call, because each instance keeps the results and delivery state for a
   * single request.
   */
  @Override public final ApolloInterceptor provideInterceptor(ApolloLogger logger) {
    return new ParallelFetchInterceptor();
  }

  /** Parallel fetch interceptor implementation. */
  static final class ParallelFetchInterceptor implements ApolloInterceptor {

    /**
     * Volatile so that a dispose() call from another thread is seen by interceptAsync, which reads
     * it without a lock.
     */
    private volatile boolean disposed;
    /**
     * Set once the cache side has either responded or failed; network results are held back until
     * then.
     */
    private boolean delivered;
    private CallBack callback;
    private Optional<InterceptorResponse> cacheResponse = Optional.absent();
    private Optional<InterceptorResponse> networkResponse = Optional.absent();
    private Optional<ApolloException> cacheFailure = Optional.absent();
    private Optional<ApolloException> networkFailure = Optional.absent();

    @Override
    public final void interceptAsync(InterceptorRequest request,
        ApolloInterceptorChain fetcher,
        Executor dispatcher,
        final CallBack callback) {
      if (disposed) return;
      // Kept for deliver(); onFetch events from both branches go straight to it without waiting.
      this.callback = callback;
      InterceptorRequest.Builder cacheRequest = request.toBuilder();
      cacheRequest.fetchFromCache(true);
      // Both requests start before either answers, and their callbacks may arrive on the
      // dispatcher's threads, which is why the result handlers are synchronized.
      fetcher.proceedAsync(cacheRequest.build(), dispatcher, new CallBack() {
        @Override public final void onResponse(InterceptorResponse response) {
          onCacheResponse(response);
        }

        @Override public final void onFailure(ApolloException exception) {
          onCacheFailure(exception);
        }

        @Override public final void onCompleted() {
          // Do nothing for cache.
        }

        @Override public final void onFetch(FetchSourceType event) {
          callback.onFetch(event);
        }
      });
      InterceptorRequest.Builder networkRequest = request.toBuilder();
      networkRequest.fetchFromCache(false);
      fetcher.proceedAsync(networkRequest.build(), dispatcher, new CallBack() {

        @Override public final void onResponse(InterceptorResponse response) {
          onNetworkResponse(response);
        }

        @Override public final void onFailure(ApolloException exception) {
          onNetworkFailure(exception);
        }

        @Override public final void onCompleted() {
          // Do nothing for network.
        }

        @Override public final void onFetch(FetchSourceType event) {
          callback.onFetch(event);
        }
      });
    }

    @Override public final void dispose() {
      disposed = true;
    }

    synchronized void onNetworkResponse(InterceptorResponse response) {
      networkResponse = Optional.of(response);
      deliver();
    }

    synchronized void onNetworkFailure(ApolloException exception) {
      networkFailure = Optional.of(exception);
      deliver();
    }

    synchronized void onCacheResponse(InterceptorResponse response) {
      cacheResponse = Optional.of(response);
      deliver();
    }

    synchronized void onCacheFailure(ApolloException exception) {
      cacheFailure = Optional.of(exception);
      deliver();
    }

    // The cache result is handled first; the network result only after it.
    private synchronized void deliver() {
      // After dispose(), nothing more reaches the callback, even results that were already stored.
      if (disposed) return;

      if (!delivered) {
        if (cacheResponse.isPresent()) {
          callback.onResponse(cacheResponse.get());
          delivered = true;
        } else if (cacheFailure.isPresent()) {
          delivered = true;
        }
      }

      // Example: the network answers first, so deliver() stores it and returns here. When the
      // cache response arrives, it is sent, then the stored network response is sent and
      // onCompleted follows. A cache failure sends nothing itself and only unblocks the network
      // result.
      if (delivered) {
        if (networkResponse.isPresent()) {
          callback.onResponse(networkResponse.get());
        } else if (networkFailure.isPresent()) {
          // A network failure is reported only when the cache also failed; after a cache response
          // the network error is dropped and onCompleted is called instead.
          if (cacheFailure.isPresent()) {
            callback.onFailure(networkFailure.get());
            return;
          }
        } else {
          // Network result still pending: wait for its handler to call deliver() again.
          return;
        }
        callback.onCompleted();
      }
    }
  }
}
