package zalsavel;

/**
 * Told of the events of a disk cache (DiskCacheConfig); written from that caller, which calls no member of it.
 */
public interface CacheEventListener {
}
