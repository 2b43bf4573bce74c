package zalsavel;

/**
 * Where a disk cache registers to be trimmed (DiskCacheConfig); written from that caller, which calls no member of it.
 */
public interface DiskTrimmableRegistry {
}
