package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerK.
 */
public interface CacheConfigSource extends RecordMarkerK {
}
