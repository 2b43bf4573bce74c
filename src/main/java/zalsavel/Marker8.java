/*
 * Empty marker interface declaring no methods.
 */
package zalsavel;

public interface Marker8 {
}
