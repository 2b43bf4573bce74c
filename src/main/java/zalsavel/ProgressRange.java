/*
 * ChapterEvent carrying start and end integers; only start is publicly readable.
 */
package zalsavel;

public final class ProgressRange extends ChapterEvent {
    public final int start;
    private final int end;

    public ProgressRange(int start, int end) {
        super();
        this.start = start;
        this.end = end;
    }
}
