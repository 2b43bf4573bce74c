package zalsavel;

/**
 * Marker interface.
 */
public interface OperationMarker {
}
