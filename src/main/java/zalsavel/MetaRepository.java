/*
 * Batches meta-object lookups by key. Each request queues a PendingRequest and reposts
 * flushRunnable 10 ms out on a private handler thread, so calls close together share one run.
 * flushRequests answers keys from the memory cache and then the persistent cache, fetches the rest
 * in one network call and caches the response. It then writes a success or error result per key
 * into each waiting request, which emits once all its keys are filled. One lock guards the three
 * request lists; the network call runs outside it.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;

import com.zalsavel.mangarock.android.service.meta.MetaAPIs;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

final class MetaRepository {
  private final Object lock;
  private MetaCache memoryCache;
  private MetaCache storeCache;

  private List<PendingRequest> pendingRequests;
  /**
   * Holds requests a flush has taken that still wait for results; removeCompleted drops them once
   * they reach SUCCESS.
   */
  private List<PendingRequest> inFlightRequests;
  /**
   * Holds keys a flush is fetching over the network right now; another flush skips them and relies
   * on this flush's dispatch to all in-flight requests.
   */
  private List<String> fetchingKeys;

  private Handler handler;
  private Runnable flushRunnable;

  private MetaAPIs metaApis;

  MetaRepository() {
    lock = new Object();
    metaApis = ApiClient.getRetrofit().create(MetaAPIs.class);
    memoryCache =
      new MemoryMetaCache();

    storeCache = new OrmliteMetaCache();

    pendingRequests = new ArrayList<>();
    inFlightRequests = new ArrayList<>();
    fetchingKeys = new ArrayList<>();

    HandlerThread handlerThread = new HandlerThread("MetaRepository - HandlerThread");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    flushRunnable = new ObservableRunnable(this);
  }

  final Observable<Map<String, ApiResult>> request(List<String> keys) {
    synchronized (lock) {
      // Removing before posting pushes the run back with each call: requests at 0, 5 and 12 ms
      // share one run at about 22 ms.
      handler.removeCallbacks(flushRunnable);

      PendingRequest pending = new PendingRequest(keys);
      pendingRequests.add(pending);
      handler.postDelayed(flushRunnable, 10L);

      Flowable<Map<String, ApiResult>> stream = Flowable.create(new PendingSubscriber(pending),
          BackpressureStrategy.BUFFER);
      // Wrap the stream as an observable and pass it through the assembly hook, if one is set
      Observable<Map<String, ApiResult>> observable = new ObservableFromPublisher<>(stream);
      Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
      if (onAssembly != null) {
        observable = (Observable<Map<String, ApiResult>>) RxJavaPlugins.onAssembly(observable);
      }
      return observable;
    }
  }

  Boolean flushRequests() throws Exception {

    List<String> keys;

    synchronized (lock) {
      // A set merges keys shared by several requests so each is fetched once; the list order is
      // arbitrary.
      Set<String> set = new HashSet<>();
      for (PendingRequest pending : pendingRequests) {
        set.addAll(pending.keys);
      }
      keys = new ArrayList<>(set);

      inFlightRequests.addAll(pendingRequests);
      pendingRequests.clear();
    }
    try {
      // filterCached also removes from keys each key it served fresh or that another flush is
      // fetching; stale persistent hits stay in keys and are refetched.
      Map<String, NestedMetaObject> cachedResults = filterCached(keys);
      // true when no key is left to fetch from the network
      boolean dispatchError = (keys != null && !keys.isEmpty()) ? false
          : true;
      dispatchResults(cachedResults);

      if (!dispatchError) {
        synchronized (lock) {
          fetchingKeys.addAll(keys);
        }
        Map<String, NestedMetaObject> videoPayload = fetchFromNetwork(keys);

        synchronized (lock) {
          fetchingKeys.removeAll(keys);
        }
        dispatchResults(videoPayload);

        // Keys the response left out and no cache served get an error result so their requests can
        // complete.
        List<String> missingKeys = new ArrayList<>(keys);
        missingKeys.removeAll(videoPayload.keySet());
        // Stale persistent hits stay in keys but already have a result, so they are excluded too:
        // with keys [a, b], a response holding a, and b a stale hit, nothing fails.
        missingKeys.removeAll(cachedResults.keySet());
        dispatchError(missingKeys, new Exception("Can't receive manga from server"));
      }

    } catch (Throwable t) {
      synchronized (lock) {
        fetchingKeys.removeAll(keys);
      }
      //notify for error
      dispatchError(keys, t);
    }

    return true;
  }

  private Map<String, NestedMetaObject> fetchFromNetwork(List<String> keys)
      throws Exception {
    // execute() is Retrofit's blocking call, so the fetch runs on the calling thread.
    BetaResponse result = (BetaResponse) metaApis.getMetaDetail(keys).execute().body();

    if (result == null) {
      throw new IOException("Response empty");
    } else if (result.statusCode != 0) {
      throw new ApiException2(result.statusCode, (String) result.payload);
    }

    Map<String, NestedMetaObject> values = parseObjects(new JSONObject((Map) result.payload));

    //noinspection unchecked
    ArrayList<String> nestedIds = new ArrayList();

    for (NestedMetaObject metaObject : values.values()) {
      Collection collection = metaObject.getNestedOid();

      if (!(collection != null && !collection.isEmpty() ? false : true)) nestedIds.addAll(new HashSet(collection));
    }

    boolean flag = (nestedIds != null && !nestedIds.isEmpty()) ? false : true;
    if (!flag) {
      // Nested ids already cached are taken from the caches and dropped from the list; the rest
      // are fetched by recursing, which also resolves and caches their own nested ids.
      Map<String, NestedMetaObject> nestedObjects = filterCached(nestedIds);
      flag = (nestedIds != null && !nestedIds.isEmpty()) ? false : true;
      if (!flag) nestedObjects.putAll(fetchFromNetwork(nestedIds));

      for (NestedMetaObject metaObject : values.values()) {

        metaObject.setNestedMetaObject(nestedObjects);
      }
    }

    for (String key : values.keySet()) {
      // Placeholders enter the memory cache too, so a key that failed to parse is answered with an
      // error from memory for up to three minutes instead of being refetched.
      memoryCache.put(key, values.get(key));
      storeCache.put(key, values.get(key));
    }
    return values;
  }

  /**
   * Resolves each key to a model class by name, instantiates it reflectively and keeps what
   * fromJson returns; any failure stores an EmptyMetaObject so the key still has an entry.
   */
  private static Map<String, NestedMetaObject> parseObjects(JSONObject responseObject) {
    Map<String, NestedMetaObject> results = new HashMap<>();
    for (Iterator<String> iterator = responseObject.keys(); iterator.hasNext(); ) {
      String key = iterator.next();
      try {
        JSONObject json = responseObject.getJSONObject(key);
        Class objClass = ModelClassResolver.getModelClass(key);
        NestedMetaObject obj = ((NestedMetaObject) objClass.newInstance()).fromJson(json);
        results.put(key, obj);
      } catch (Throwable t) {
        results.put(key, new EmptyMetaObject());
      }
    }
    return results;
  }

  /**
   * Mutates keys. A memory hit is returned and removed. A persistent hit with a positive updatedAt
   * is returned; if it is under an hour old it is also promoted to memory and removed. A miss that
   * another flush is fetching is removed with no result.
   */
  private Map<String, NestedMetaObject> filterCached(List<String> keys) {
    Map<String, NestedMetaObject> cachedResults = new HashMap<>();
    for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
      String key = iterator.next();
      NestedMetaObject metaObj = memoryCache.get(key);
      if (metaObj != null) {
        cachedResults.put(key, metaObj);
        iterator.remove();
      } else {
        metaObj = storeCache.get(key);
        if (metaObj != null && metaObj.getUpdatedAt() > 0) {
          cachedResults.put(key, metaObj);
          // Converts milliseconds to seconds: an object updated two hours ago gives 7200, over the
          // 3600 limit, so it is both returned and refetched.
          float distance = (System.currentTimeMillis() - metaObj.getUpdatedAt()) / 1000.0F;
          boolean isExceedTime = distance > 3600.0F;
          if (!isExceedTime) {
            memoryCache.put(key, metaObj);
            iterator.remove();
          }
        } else {
          synchronized (lock) {
            if (fetchingKeys.contains(key)) {
              iterator.remove();
            }
          }
        }
      }
    }
    return cachedResults;
  }

  /**
   * For each in-flight request still REQUESTING, a matching placeholder becomes an error ApiResult
   * and any other value a SUCCESS ApiResult holding a copy(). Finished requests are pruned after
   * the loop, since removing inside the for-each would throw ConcurrentModificationException.
   */
  private void dispatchResults(Map<String, NestedMetaObject> results) {
    synchronized (lock) {
      boolean dispatchError = (results != null) ? results.isEmpty() : true;
      if (!dispatchError) {
        for (PendingRequest pending : inFlightRequests) {

          dispatchError = pending.state != PendingRequest.RequestState.REQUESTING;
          if (!dispatchError) {
            for (String key : results.keySet()) {
              for (String pendingKey : pending.keys) {
                if (pendingKey.equals(key)) {
                  if (results.get(key) instanceof EmptyMetaObject) {
                    Exception error =
                        new Exception("Can't receive manga from server");

                    pending.results.put(key, PendingRequest.errorResult(key, error));
                  } else {
                    Map<String, ApiResult> resultMap = pending.results;
                    NestedMetaObject metaValue = results.get(key).copy();

                    ApiResult metaData = new ApiResult();
                    metaData.data = metaValue;
                    metaData.key = key;
                    metaData.status = ApiResult.ResultStatus.SUCCESS;

                    resultMap.put(key, metaData);
                  }
                }
              }
            }
            pending.notifyIfComplete();
          }
        }
        removeCompleted();
      }
    }
  }

  /**
   * Uses the same matching as dispatchResults, but each matched key gets an error carrying the
   * given throwable; null or empty keys do nothing.
   */
  private void dispatchError(List<String> keys, Throwable error) {
    synchronized (lock) {
      boolean dispatchError = (keys != null) ? keys.isEmpty() : true;
      if (!dispatchError) {
        //noinspection Duplicates
        for (PendingRequest pending : inFlightRequests) {
          if (pending.state == PendingRequest.RequestState.REQUESTING) {
            for (String key : keys) {
              for (String pendingKey : pending.keys) {
                if (pendingKey.equals(key)) {
                  pending.results.put(key, PendingRequest.errorResult(key, error));
                }
              }
            }
            pending.notifyIfComplete();
          }
        }
        removeCompleted();
      }
    }
  }

  private void removeCompleted() {
    synchronized (lock) {
      Iterator<PendingRequest> iterator = inFlightRequests.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().state == PendingRequest.RequestState.SUCCESS) {
          iterator.remove();
        }
      }
    }
  }
}
