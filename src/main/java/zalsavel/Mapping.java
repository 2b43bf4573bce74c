/*
 * Marker interface with key and value type parameters and no methods.
 */
package zalsavel;

public interface Mapping<K, V> {
}
