/*
 * Carries no members; implementers answer to KeyValueStore alone.
 */
package zalsavel;

public interface ThemeMarker extends KeyValueStore {
}
