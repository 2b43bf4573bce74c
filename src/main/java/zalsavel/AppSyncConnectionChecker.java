package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import io.reactivex.Observable;

/**
 * Whether the sync service can be reached with the given client: a client was built and the
 * device is online. The check runs on subscription.
 */
public final class AppSyncConnectionChecker {
    private AppSyncConnectionChecker() {
    }

    public static Observable<Boolean> checkConnection(AWSAppSyncClient client) {
        return Observable.fromCallable(() -> client != null && NetworkUtils.isOnline());
    }
}
