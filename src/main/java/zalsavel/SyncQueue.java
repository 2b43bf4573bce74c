package zalsavel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The record changes waiting for cloud sync, one per record key: a later change of the same record
 * replaces the earlier one, and a null value stands for a deletion.
 */
public final class SyncQueue {
    private static SyncQueue instance;

    private final Map<String, Object> pending = new LinkedHashMap<>();

    private SyncQueue() {
    }

    public static synchronized SyncQueue getInstance() {
        if (instance == null) {
            instance = new SyncQueue();
        }
        return instance;
    }

    public synchronized <T> void enqueue(KeyValue<T> entry) {
        pending.remove(entry.key);
        pending.put(entry.key, entry.value);
    }
}
