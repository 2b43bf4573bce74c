package zalsavel;

import java.util.List;

import org.json.JSONObject;

/**
 * Remote sync operations. Each call delivers its result through an Observable2.
 */
public interface RemoteSyncService {
    Observable2<List<AlertMessage>> fetchDetails(boolean forceReload);

    Observable2<Boolean> setFlag(String id, boolean flag);

    Observable2<Boolean> storeFlag(String id, boolean flag);

    Observable2<Integer> getCount();

    Observable2<List<NotificationPayload>> fetchItems();

    Observable2<Boolean> isReady();

    Observable2<Boolean> removeItems(List<String> items);

    Observable2<Boolean> importData(JSONObject data);
}
