package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerE.
 */
public interface HttpConfigSource extends RecordMarkerE {
}
