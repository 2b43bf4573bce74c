/*
 * Introduces no members; its whole contract comes from KeyValueStore.
 */
package zalsavel;

public interface ReaderMarker extends KeyValueStore {
}
