package zalsavel;

/**
 * The format a cache writes its records in (CacheConfig2); written from that caller, which names only the type.
 */
public class RecordFormat {
}
