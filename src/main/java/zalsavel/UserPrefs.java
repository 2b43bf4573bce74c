/*
 * Distinct KeyValueStore type with no operations of its own.
 */
package zalsavel;

public interface UserPrefs extends KeyValueStore {
}
