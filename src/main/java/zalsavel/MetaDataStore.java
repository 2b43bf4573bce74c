/*
 * Lazily created, process-wide store that gathers key/value metadata into one JSONObject. Each
 * instance method is synchronized on the store, and getInstance is synchronized on the class, so
 * only one instance is ever created.
 */
package zalsavel;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class MetaDataStore {
    private static MetaDataStore instance;
    private JSONObject data;

    public static synchronized MetaDataStore getInstance() {
        if (instance == null) {
            instance = new MetaDataStore();
        }

        return instance;
    }

    /**
     * A null map is ignored; each entry goes through put, so one value that JSONObject rejects is
     * skipped without stopping the rest.
     */
    public final synchronized void putAll(Map<String, Object> metaData) {
        if (metaData == null) {
            return;
        }

        Iterator<String> it = metaData.keySet().iterator();

        while(it.hasNext()){
            String key = it.next();
            Object value = metaData.get(key);
            put(key, value);
        }
    }

    /**
     * Any exception from JSONObject.put, such as for a null key, is swallowed and the pair is
     * dropped; a repeated key overwrites the earlier value.
     */
    public final synchronized void put(String key, Object value) {
        try {
            this.data.put(key, value);
        } catch (Exception ignored) { }
    }

    /**
     * Returns the live JSONObject, not a copy, so callers see later puts and can read or change it
     * outside the lock.
     */
    public final synchronized JSONObject getData() {
        return data;
    }

    private MetaDataStore() {
        this.data = new JSONObject();
    }
}
