package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerK.
 */
public interface AdConfigSource extends RecordMarkerK {
}
