/*
 * Declares a keyed cache contract: lookup, insert, single-key removal and full clearing.
 */
package zalsavel;

public interface Cache2<K, V> {
    void remove(Object key);

    void clear();

    V get(Object key);

    void put(K key, V value);
}
