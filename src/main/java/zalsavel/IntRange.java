/*
 * Holds a start and an end, where end is stored as the smaller of the two.
 */
package zalsavel;

public final class IntRange {
    public int start;
    public int end;
    public IntRange(int start, int end) {
        this.start = start;
        this.end = end > start?start:end;
    }
}
