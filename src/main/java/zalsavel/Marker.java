package zalsavel;

/**
 * A named marker that may hold child markers (BasicMarker).
 */
public interface Marker {
    String getName();

    boolean contains(Marker other);

    boolean contains(String name);
}
