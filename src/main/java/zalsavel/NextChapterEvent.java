package zalsavel;

/**
 * Event with no payload; its type alone carries the meaning.
 */
public final class NextChapterEvent extends ChapterEvent {
    public NextChapterEvent() {
        super();
    }
}
