/*
 * Holds a single int position in a public mutable field.
 */
package zalsavel;

public final class PositionHolder2 {
    public int position;
    public PositionHolder2(int position) {
        this.position = position;
    }
}
