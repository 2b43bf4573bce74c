/*
 * Holds one shared Marker instance; only Constants can construct a Marker.
 */
package zalsavel;

public final class Constants {

    public static final class Marker {
        private Marker() {}
    }

    public static final Marker defaultMarker = new Marker();
}
