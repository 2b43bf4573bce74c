/*
 * Pairs an immutable value with a flag saying whether it came from a cache.
 */
package zalsavel;

public final class ValueHolder2<V> {

    public final V value;
    public final boolean fromCache;

    public ValueHolder2(
            V value,
            boolean fromCache) {
        this.value = value;
        this.fromCache = fromCache;
    }
}
