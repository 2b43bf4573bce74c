/*
 * Supplies one string key to any caller holding an implementation.
 */
package zalsavel;

public interface KeyProvider {
    String getKey();
}
