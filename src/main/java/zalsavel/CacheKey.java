package zalsavel;

/**
 * The key a CacheStore removes and weighs entries by; written from its callers, which call no member of it.
 */
public interface CacheKey<K> {
}
