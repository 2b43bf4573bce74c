/*
 * ChapterEvent without data; its type alone marks reaching the end.
 */
package zalsavel;

public final class ReachedEndEvent extends ChapterEvent {
    public ReachedEndEvent() {
        super();
    }
}
