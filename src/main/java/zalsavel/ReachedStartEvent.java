/*
 * ChapterEvent without data; its type alone marks reaching the start.
 */
package zalsavel;

public final class ReachedStartEvent extends ChapterEvent {
    public ReachedStartEvent() {
        super();
    }
}
