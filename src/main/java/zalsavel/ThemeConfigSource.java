package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerL.
 */
public interface ThemeConfigSource extends RecordMarkerL {
}
