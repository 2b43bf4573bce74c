/*
 * An empty class with only a no-argument constructor; it adds no state or behavior.
 */
package zalsavel;

public class MarkerBase {
    public MarkerBase() {
    }
}
