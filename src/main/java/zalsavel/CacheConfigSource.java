package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerC.
 */
public interface CacheConfigSource extends RecordMarkerC {
}
