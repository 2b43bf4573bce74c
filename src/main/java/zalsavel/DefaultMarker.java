/*
 * Empty Marker4 implementation; it adds no fields or behaviour.
 */
package zalsavel;

public final class DefaultMarker implements Marker4 {
}
