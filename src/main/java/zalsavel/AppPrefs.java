/*
 * Narrows KeyValueStore to a distinct type, adding no operations of its own.
 */
package zalsavel;

public interface AppPrefs extends KeyValueStore {
}
