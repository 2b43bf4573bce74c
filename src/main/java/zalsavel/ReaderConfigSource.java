package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerG.
 */
public interface ReaderConfigSource extends RecordMarkerG {
}
