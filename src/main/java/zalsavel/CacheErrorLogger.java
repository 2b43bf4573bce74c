package zalsavel;

/**
 * Logs the errors of a disk cache (DiskCacheConfig); written from that caller, which calls no member of it.
 */
public interface CacheErrorLogger {
}
