/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package zalsavel;

public interface Marker3 {
}
