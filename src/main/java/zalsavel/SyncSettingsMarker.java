/*
 * Defines no members and only extends KeyValueStore.
 */
package zalsavel;

public interface SyncSettingsMarker extends KeyValueStore {
}
