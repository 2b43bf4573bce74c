package zalsavel;

/**
 * Marker type that adds no members to CacheConfig.
 */
public interface CacheConfigSource extends CacheConfig {
}
