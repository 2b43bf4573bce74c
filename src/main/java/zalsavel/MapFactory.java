package zalsavel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a small fixed map from key/value pairs (the two tables of MimeTypes); written from that caller.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }
}
