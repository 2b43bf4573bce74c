package zalsavel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

/**
 * Keeps the device's push subscriptions in step with the library: favourites and auto-download
 * series are push topics (one per series), queued through PushClient and flushed by the sync
 * worker.
 */
public final class CloudSyncManager {
    private static volatile CloudSyncManager instance;

    /** Flushes the queued push requests (SyncWorker), at once or 30 s after the last change. */
    public final SyncWorkerManager syncWorker;
    /** The scheduled flush that PushTokenManager.stop cancels when the app goes to background. */
    public final SyncWorkerManager syncScheduler;
    /** Builds the subscribe/unsubscribe requests; also renews the device token. */
    public final PushSubscriptionPresenter pushSubscriptionPresenter;

    private CloudSyncManager() {
        syncWorker = new SyncWorkerManager();
        syncScheduler = syncWorker;
        pushSubscriptionPresenter = new PushSubscriptionPresenter(new DefaultAppComponent((byte) 0), syncWorker);
    }

    public static CloudSyncManager getInstance() {
        return instance;
    }

    /** Creates the manager once; the push queue loads in the background. */
    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        PushClient.initialize(!PrefUtils.getBoolean("migrate-favorite-push-notification-v2", false));
        CloudSyncManager manager = new CloudSyncManager();
        manager.pushSubscriptionPresenter.init();
        instance = manager;
    }

    /** Subscribes to (or unsubscribes from) the topics of the given series ids. */
    public final void uploadIds(Collection<Integer> mangaIds, boolean subscribe) {
        List<String> topics = new ArrayList<>(mangaIds.size());
        for (Integer id : mangaIds) {
            topics.add(String.valueOf(id));
        }
        changeTopics(topics, subscribe);
    }

    /** Favourites added by a sync, given by their oids. */
    public final void notifyChanged(Collection<String> mangaOids, boolean subscribe) {
        changeTopics(new ArrayList<>(mangaOids), subscribe);
    }

    /** Favourites removed by a sync, given by their ids. */
    public final void notifyRemoved(Collection<Integer> mangaIds, boolean subscribe) {
        uploadIds(mangaIds, subscribe);
    }

    /** Auto-download of new chapters needs the series' push topic. */
    public final void setAutoDownload(Collection<Integer> mangaIds, boolean enabled) {
        uploadIds(mangaIds, enabled);
    }

    /** Subscribes the owner's device to the topics of a list, for a flatMap. */
    public static Observable<Boolean> syncTopics(CloudSyncManager owner, List<String> topics) {
        return owner.pushSubscriptionPresenter.subscribeTopics(topics);
    }

    private void changeTopics(List<String> topics, boolean subscribe) {
        if (topics.isEmpty()) {
            return;
        }
        Observable<Boolean> change = subscribe
                ? pushSubscriptionPresenter.subscribeTopics(topics)
                : pushSubscriptionPresenter.unsubscribeTopics(topics);
        change.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }
}
