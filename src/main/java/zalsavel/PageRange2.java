/*
 * Mutable holder of a start and an end int with a long size.
 */
package zalsavel;

public final class PageRange2 {
    public int start;
    public int end;
    public long size;

    public PageRange2(int start, int end, long size) {
        this.start = start;
        this.end = end;
        this.size = size;
    }
}
