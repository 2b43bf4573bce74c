/*
 * ChapterEvent without data; its type alone marks the error case.
 */
package zalsavel;

public final class ChapterErrorEvent extends ChapterEvent {
    public ChapterErrorEvent() {
        super();
    }
}
