package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for push subscription management.
 * Handles subscribing/unsubscribing device tokens and topics to push notifications.
 */
public final class PushSubscriptionPresenter extends BasePresenter<BaseComponent> {

    private SyncWorkerManager retryScheduler;

    /**
     * retryScheduler supplies the handler, the flush runnable and flushNow used to batch queued
     * push requests.
     */
    PushSubscriptionPresenter(BaseComponent dependency,
                                     SyncWorkerManager retryScheduler) {
        super(dependency);
        this.retryScheduler = retryScheduler;
    }

    @Override
    public final void init() {
        initData();
    }

    /**
     * Subscribe device push token
     *
     * @param token push token
     * @return {@code Boolean.TRUE} once the request is queued
     */
    Boolean subscribeDevice(String token) throws Exception {
        PushRequest.RequestBuilder builder = new PushRequest.RequestBuilder();
        builder.id = "push";
        builder.name = "subscribe";
        builder.type = HttpMethod.PUT;
        PushRequest request = builder
                .addParam("token", token)
                .addParam("platform", "android")
                .build();

        List<ContentBase> requests = new ArrayList<>();
        requests.add(request);
        // The request is only queued here, so TRUE means queued, not delivered.
        PushClient.getInstance().enqueue(requests);
        // flush at once when 500 requests are pending, otherwise flush 30 s after the last request
        if (!SyncState2.getInstance().syncing) {
            if (PushClient.getInstance().requestQueue.size() >= 500) {
                retryScheduler.enqueueSync();
            } else {
                // Removing the pending runnable before reposting restarts the 30000 ms timer. A
                // steady stream of requests that stays under 500 pending keeps deferring the
                // flush.
                retryScheduler.handler.removeCallbacks(retryScheduler.syncRunnable);
                retryScheduler.handler.postDelayed(retryScheduler.syncRunnable, 30000L);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Emits {@code false} when the account check fails, otherwise maps the push token
     * through {@link CacheLookupMapper} on the io scheduler.
     *
     * @return observable of subscription result
     */
    public final Observable<Boolean> subscribeIfAvailable() {
        Observable result;
        // A logged-out account yields FALSE without reading any token.
        if (!AppRepositoryManager.getInstance(this.service).accountRepository.isSyncReady()) {
            result = Observable.just(Boolean.FALSE);
        } else {
            // The token from TokenSource is observed on the io scheduler.
            Observable tokens = Observable.create(new TokenSource());
            // flatMap uses unbounded concurrency with delayErrors false, so any inner error ends
            // the stream at once.
            result = tokens.observeOn(Schedulers.io())
                    .flatMap(new CacheLookupMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return result;
    }

    /**
     * Unsubscribe device push token
     *
     * @param token push token
     * @return {@code Boolean.TRUE} once the request is queued
     */
    Boolean unsubscribeDevice(String token) throws Exception {
        // Same as subscribeDevice except for the name, and no platform parameter is sent.
        PushRequest.RequestBuilder builder = new PushRequest.RequestBuilder();
        builder.id = "push";
        builder.name = "unsubscribe";
        builder.type = HttpMethod.PUT;
        PushRequest request = builder
                .addParam("token", token)
                .build();
        List<ContentBase> requests = new ArrayList<>();
        requests.add(request);
        PushClient.getInstance().enqueue(requests);
        if (!SyncState2.getInstance().syncing) {
            if (PushClient.getInstance().requestQueue.size() >= 500) {
                retryScheduler.enqueueSync();
            } else {
                retryScheduler.handler.removeCallbacks(retryScheduler.syncRunnable);
                retryScheduler.handler.postDelayed(retryScheduler.syncRunnable, 30000L);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Subscribe push token to topics
     *
     * @param topics list of topics
     * @return observable of subscription result
     */
    final Observable<Boolean> subscribeTopics(List<String> topics) {
        Observable result;
        // A null or empty topic list short-circuits to TRUE without reading a token or queueing
        // anything.
        if (topics == null || topics.size() == 0) {
            result = Observable.just(Boolean.TRUE);
        } else {
            Observable tokens = Observable.create(new TokenSource());
            result = tokens.observeOn(Schedulers.io())
                    .flatMap(new NonEmptyCacheLookup(this, topics), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return result;
    }

    /**
     * Subscribe push token to topics
     *
     * @param topics list of topics
     * @param token  push token
     * @return {@code Boolean.TRUE} once the requests are queued
     */
    Boolean subscribeTopicsForToken(List<String> topics, String token) throws Exception {
        // Each topic becomes its own request with a one-element oid list. Three topics give three
        // requests in a single enqueue call. An empty list enqueues an empty batch and can still
        // restart the timer.
        List requests = new ArrayList<>();
        for (String topic : topics) {
            List<String> topics2 = new ArrayList<>();
            topics2.add(topic);
            ObjectResource.Builder builder = new ObjectResource.Builder();
            builder.objectId = "push";
            builder.path = "subscribe";
            builder.method = HttpMethod.PUT;
            builder.addParam("token", token,false);
            builder.addParam("platform", "android",false);
            ObjectResource request = builder
                    .addParam("oid", topics2, true).build();
            requests.add(request);
        }

        PushClient.getInstance().enqueue(requests);
        if (!SyncState2.getInstance().syncing) {
            if (PushClient.getInstance().requestQueue.size() >= 500) {
                retryScheduler.enqueueSync();
            } else {
                retryScheduler.handler.removeCallbacks(retryScheduler.syncRunnable);
                retryScheduler.handler.postDelayed(retryScheduler.syncRunnable, 30000L);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Unsubscribe push token to topics
     *
     * @param topics list of topics
     * @return observable of unsubscription result
     */
    final Observable<Boolean> unsubscribeTopics(List<String> topics) {
        Observable result;
        if (topics == null || topics.size() == 0) {
            result = Observable.just(Boolean.TRUE);
        } else {
            Observable tokens = Observable.create(new TokenSource());
            // TokenTopicMapper emits FALSE for a null or empty token instead of queueing.
            result = tokens.observeOn(Schedulers.io())
                    .flatMap(new TokenTopicMapper(this, topics), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return result;
    }

    /**
     * Unsubscribe push token from topics
     *
     * @param topics list of topics
     * @param token  push token
     * @return {@code Boolean.TRUE} once the requests are queued
     */
    Boolean unsubscribeTopicsForToken(List<String> topics, String token) throws Exception {
        // Mirrors subscribeTopicsForToken, with the path set to unsubscribe and no platform
        // parameter.
        List requests = new ArrayList<>();
        for (String topic : topics) {
            List<String> topics2 = new ArrayList<>();
            topics2.add(topic);
            ObjectResource.Builder builder = new ObjectResource.Builder();
            builder.objectId = "push";
            builder.path = "unsubscribe";
            builder.method = HttpMethod.PUT;
            builder.addParam("token", token,false);
            ObjectResource request = builder
                    .addParam("oid", topics2, true).build();
            requests.add(request);
        }
        PushClient.getInstance().enqueue(requests);
        if (!SyncState2.getInstance().syncing) {
            if (PushClient.getInstance().requestQueue.size() >= 500) {
                retryScheduler.enqueueSync();
            } else {
                retryScheduler.handler.removeCallbacks(retryScheduler.syncRunnable);
                retryScheduler.handler.postDelayed(retryScheduler.syncRunnable, 30000L);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Subscribes the given token when the account check passes and the token is not empty.
     */
    static Observable subscribeTokenIfAvailable(PushSubscriptionPresenter presenter, String token) {
        // Requires both a logged-in account and a non-empty token; otherwise it gives FALSE.
        // fromCallable delays subscribeDevice until subscription.
        return AppRepositoryManager.getInstance(presenter.service).accountRepository.isSyncReady()
                && !(token == null || "".equals(token))
                ? Observable.fromCallable(new TokenSubscribeCallable(presenter, token))
                : Observable.just(Boolean.FALSE);
    }

}
