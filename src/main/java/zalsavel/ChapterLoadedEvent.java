/*
 * ChapterEvent without data; its type alone marks a loaded chapter.
 */
package zalsavel;

public final class ChapterLoadedEvent extends ChapterEvent {
    public ChapterLoadedEvent() {
        super();
    }
}
