/*
 * Contract for a keyed cache that stores, looks up, removes and weighs cached entries.
 */
package zalsavel;

public interface CacheStore<K, V> {
    CacheValue<V> put(K key, CacheValue<V> value);

    CacheValue<V> get(K key);

    boolean remove(CacheKey<K> key);

    int weightOf(CacheKey<K> k);
}
