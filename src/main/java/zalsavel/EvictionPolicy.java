package zalsavel;

/**
 * When a cache drops its records (CacheConfig2); written from that caller, which names only the type.
 */
public class EvictionPolicy {
}
