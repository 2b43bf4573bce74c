/*
 * Model holding start and end integers, stored as given without validation.
 */
package zalsavel;

public final class PageRange extends ModelBase2 {
    public final int start;
    public final int end;

    public PageRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
