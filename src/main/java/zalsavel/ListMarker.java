/*
 * Adds nothing beyond KeyValueStore; it is an empty subinterface.
 */
package zalsavel;

public interface ListMarker extends KeyValueStore {
}
