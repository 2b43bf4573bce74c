package zalsavel;

import java.util.concurrent.Executor;
import okhttp3.Interceptor.Chain;

/**
 * Factory for an interceptor that fetches from the cache and from the network in parallel.
 */
public final class ParallelFetchFactory implements InterceptorFactory {
  /**
   * A new interceptor is made for each chain because it keeps the results of a single request in
   * its fields.
   */
  @Override public final Interceptor3 createInterceptor(Chain chain) {
    return new ParallelFetchInterceptor();
  }

  /** Parallel fetch interceptor implementation. */
  static final class ParallelFetchInterceptor implements Interceptor3 {

    /**
     * Volatile because dispose() may run on another thread, and interceptAsync reads this flag
     * without taking the lock.
     */
    private volatile boolean disposed;
    private boolean delivered;
    private FetchCallback callback;
    private Maybe<FetchResponse> cacheResponse = Maybe.empty();
    private Maybe<FetchResponse> networkResponse = Maybe.empty();
    private Maybe<CacheException> cacheFailure = Maybe.empty();
    private Maybe<CacheException> networkFailure = Maybe.empty();

    @Override
    public final void interceptAsync(FetchRequest request,
        Fetcher fetcher,
        Executor dispatcher,
        final FetchCallback callback) {
      if (disposed) return;
      this.callback = callback;
      FetchRequest.Builder cacheRequest = request.toBuilder();
      cacheRequest.fromCache = true;
      fetcher.fetch(new FetchRequest(cacheRequest.operation, cacheRequest.cacheHeaders,
          cacheRequest.optimisticUpdates, cacheRequest.fromCache), dispatcher, new FetchCallback() {
        @Override public final void onResponse(FetchResponse response) {
          onCacheResponse(response);
        }

        @Override public final void onFailure(CacheException exception) {
          onCacheFailure(exception);
        }

        // Completion is signalled only from deliver(), never by either fetch itself.
        @Override public final void onCompleted() {
          // Do nothing for cache.
        }

        @Override public final void onFetch(FetchEvent event) {
          callback.onFetch(event);
        }
      });
      FetchRequest.Builder networkRequest = request.toBuilder();
      networkRequest.fromCache = false;
      fetcher.fetch(new FetchRequest(networkRequest.operation, networkRequest.cacheHeaders,
          networkRequest.optimisticUpdates, networkRequest.fromCache), dispatcher, new FetchCallback() {

        @Override public final void onResponse(FetchResponse response) {
          onNetworkResponse(response);
        }

        @Override public final void onFailure(CacheException exception) {
          onNetworkFailure(exception);
        }

        @Override public final void onCompleted() {
          // Do nothing for network.
        }

        @Override public final void onFetch(FetchEvent event) {
          callback.onFetch(event);
        }
      });
    }

    @Override public final void dispose() {
      disposed = true;
    }

    /**
     * All four result handlers are synchronized so that the cache and network callbacks cannot
     * interleave inside deliver().
     */
    synchronized void onNetworkResponse(FetchResponse response) {
      networkResponse = Maybe.of(response);
      deliver();
    }

    synchronized void onNetworkFailure(CacheException exception) {
      networkFailure = Maybe.of(exception);
      deliver();
    }

    synchronized void onCacheResponse(FetchResponse response) {
      cacheResponse = Maybe.of(response);
      deliver();
    }

    synchronized void onCacheFailure(CacheException exception) {
      cacheFailure = Maybe.of(exception);
      deliver();
    }

    // The cache result is handled first; the network result only after it.
    private synchronized void deliver() {
      if (disposed) return;

      // A cache failure is never reported, but it still lets the network result through, just as a
      // cache response does.
      if (!delivered) {
        if (cacheResponse.isPresent()) {
          callback.onResponse(cacheResponse.get());
          delivered = true;
        } else if (cacheFailure.isPresent()) {
          delivered = true;
        }
      }

      // A network result waits here until the cache side has finished. Then a network failure is
      // reported only if the cache also failed. If the cache succeeded, the failure is dropped and
      // the callback just completes.
      if (delivered) {
        if (networkResponse.isPresent()) {
          callback.onResponse(networkResponse.get());
        } else if (networkFailure.isPresent()) {
          if (cacheFailure.isPresent()) {
            callback.onFailure(networkFailure.get());
            return;
          }
        } else {
          // No network result yet, so return and let its callback trigger delivery later.
          return;
        }
        callback.onCompleted();
      }
    }
  }
}
