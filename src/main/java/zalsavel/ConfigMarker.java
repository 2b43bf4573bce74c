/*
 * Declares no members of its own, so implementers owe only what KeyValueStore requires.
 */
package zalsavel;

public interface ConfigMarker extends KeyValueStore {
}
