/*
 * Declares an empty interface with no methods to implement.
 */
package zalsavel;

public interface Marker7 {
}
