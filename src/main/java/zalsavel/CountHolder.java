/*
 * Holds a single int count in a public mutable field that callers change directly.
 */
package zalsavel;

public final class CountHolder {
    public int count;
    public CountHolder(int count) {
        this.count = count;
    }
}
