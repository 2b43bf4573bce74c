package zalsavel;

/**
 * Hands out markers by name (BasicMarkerFactory); written from that implementation, with the member it overrides.
 */
public interface MarkerFactory {
    Marker getMarker(String name);
}
