package zalsavel;

/**
 * Orders the entries of a disk cache for eviction (DiskCacheConfig.entryEvictionComparator); written from that caller, which calls no member of it.
 */
public interface ContentValuesMapper {
}
