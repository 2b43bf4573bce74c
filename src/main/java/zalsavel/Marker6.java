package zalsavel;

/**
 * Marker interface.
 */
public interface Marker6 {
}
