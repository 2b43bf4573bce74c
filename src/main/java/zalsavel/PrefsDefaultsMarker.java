package zalsavel;

/**
 * Marker type that adds no members to RecordMarkerJ.
 */
public interface PrefsDefaultsMarker extends RecordMarkerJ {
}
