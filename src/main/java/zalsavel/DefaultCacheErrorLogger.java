package zalsavel;

/**
 * The error logger DiskCacheConfig.Builder starts with; written from that caller.
 */
public final class DefaultCacheErrorLogger implements CacheErrorLogger {
}
