/*
 * Immutable holder for a single int value.
 */
package zalsavel;

public class IndexHolder2 {
    public final int value;

    public IndexHolder2(int value) {
        this.value = value;
    }
}
