/*
 * Declares remote sync operations that return RxJava Observables: fetching alerts and notification
 * items, per-id flags, a count, a readiness check, removing items by id and importing JSON.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.List;

import org.json.JSONObject;

public interface RemoteSyncService {
    Observable<List<AlertMessage>> fetchDetails(boolean forceReload);

    Observable<Boolean> setFlag(String id, boolean flag);

    Observable<Boolean> storeFlag(String id, boolean flag);

    Observable<Integer> getCount();

    Observable<List<NotificationPayload>> fetchItems();

    Observable<Boolean> isReady();

    Observable<Boolean> removeItems(List<String> items);

    Observable<Boolean> importData(JSONObject data);
}
